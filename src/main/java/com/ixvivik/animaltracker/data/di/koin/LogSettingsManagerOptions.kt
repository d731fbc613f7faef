/*
 * Koin definition options that add LogSettingsManager to the secondary types of the
 * LogSettingsDefaultManager bean. Code that asks for LogSettingsManager, as
 * TokenAuthenticatorFactory does, then receives that bean.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.device.LogSettingsDefaultManager
import com.ixvivik.animaltracker.data.device.LogSettingsManager
import org.koin.core.definition.BeanDefinition

internal object LogSettingsManagerOptions : (BeanDefinition<LogSettingsDefaultManager>) -> Unit {
    override fun invoke(definition: BeanDefinition<LogSettingsDefaultManager>) {
        definition.secondaryTypes += LogSettingsManager::class
    }
}
