/*
 * Koin definition options for the FeatureFlagDeviceService bean. Adding FeatureFlagService to its
 * secondary types lets a request for that interface resolve to this same bean.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.device.FeatureFlagDeviceService
import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService
import org.koin.core.definition.BeanDefinition

internal object FeatureFlagServiceOptions : (BeanDefinition<FeatureFlagDeviceService>) -> Unit {
    override fun invoke(definition: BeanDefinition<FeatureFlagDeviceService>) {
        definition.secondaryTypes += FeatureFlagService::class
    }
}
