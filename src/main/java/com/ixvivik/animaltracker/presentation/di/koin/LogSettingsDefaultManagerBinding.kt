/*
 * Adds LogSettingsManager as a secondary type on the LogSettingsDefaultManager definition.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.data.device.LogSettingsDefaultManager
import com.ixvivik.animaltracker.data.device.LogSettingsManager
import org.koin.core.definition.BeanDefinition

internal object LogSettingsDefaultManagerBinding : Function1<BeanDefinition<LogSettingsDefaultManager>, Unit> {
    override fun invoke(definition: BeanDefinition<LogSettingsDefaultManager>) {
        // A request to Koin for LogSettingsManager then returns this definition's
        // LogSettingsDefaultManager, and existing secondary types are kept.
        definition.secondaryTypes = definition.secondaryTypes + LogSettingsManager::class
    }
}
