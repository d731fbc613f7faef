/*
 * Adds LogbackConfiguration to the secondary types of the Koin definition for
 * LogbackConfiguration.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.data.logging.LogbackConfiguration
import org.koin.core.definition.BeanDefinition

internal object LogbackConfigurationBinding : Function1<BeanDefinition<LogbackConfiguration>, Unit> {
    override fun invoke(definition: BeanDefinition<LogbackConfiguration>) {
        // Appending keeps any secondary types already set.
        definition.secondaryTypes = definition.secondaryTypes + LogbackConfiguration::class
    }
}
