/*
 * Option block that HttpClientModuleBlock passes to onOptions, replacing the definition's
 * secondaryTypes with a list that also holds UpdateAndroidSecurityProvider.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.connection.sslsocket.UpdateAndroidSecurityProvider
import org.koin.core.definition.BeanDefinition

internal object UpdateAndroidSecurityProviderSecondaryType : (BeanDefinition<UpdateAndroidSecurityProvider>) -> Unit {
    override fun invoke(definition: BeanDefinition<UpdateAndroidSecurityProvider>) {
        definition.secondaryTypes = definition.secondaryTypes + UpdateAndroidSecurityProvider::class
    }
}
