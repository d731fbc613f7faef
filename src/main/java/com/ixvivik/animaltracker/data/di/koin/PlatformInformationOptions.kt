/*
 * Koin definition options for the PlatformInformation bean that list PlatformInformation itself
 * among its secondary types. This is the type TokenAuthenticatorFactory resolves.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.connection.PlatformInformation
import org.koin.core.definition.BeanDefinition

internal object PlatformInformationOptions : (BeanDefinition<PlatformInformation>) -> Unit {
    override fun invoke(definition: BeanDefinition<PlatformInformation>) {
        definition.secondaryTypes += PlatformInformation::class
    }
}
