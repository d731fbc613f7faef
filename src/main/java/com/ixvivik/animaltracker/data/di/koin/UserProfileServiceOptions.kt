/*
 * Koin definition options that add UserProfileService to the secondary types of the
 * UserProfileDeviceService bean, so a request for that interface resolves to this bean.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.device.UserProfileDeviceService
import com.ixvivik.animaltracker.domain.interactors.users.UserProfileService
import org.koin.core.definition.BeanDefinition

internal object UserProfileServiceOptions : (BeanDefinition<UserProfileDeviceService>) -> Unit {
    override fun invoke(definition: BeanDefinition<UserProfileDeviceService>) {
        definition.secondaryTypes += UserProfileService::class
    }
}
