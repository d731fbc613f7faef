/*
 * Koin definition options that add TokenManager to the SharedPreferencesTokenManager bean's
 * secondary types. Consumers such as TokenAuthenticatorFactory can then ask for the interface and
 * get that instance.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.connection.SharedPreferencesTokenManager
import com.ixvivik.animaltracker.data.net.connection.TokenManager
import org.koin.core.definition.BeanDefinition

internal object TokenManagerOptions : (BeanDefinition<SharedPreferencesTokenManager>) -> Unit {
    override fun invoke(definition: BeanDefinition<SharedPreferencesTokenManager>) {
        definition.secondaryTypes += TokenManager::class
    }
}
