/*
 * Adds ApplicationLoggingSetup to the secondary types of the Koin definition for
 * ApplicationLoggingSetup.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.ApplicationLoggingSetup
import org.koin.core.definition.BeanDefinition

internal object ApplicationLoggingSetupBinding : Function1<BeanDefinition<ApplicationLoggingSetup>, Unit> {
    override fun invoke(definition: BeanDefinition<ApplicationLoggingSetup>) {
        // Appends rather than replaces, so earlier secondary types are kept.
        definition.secondaryTypes = definition.secondaryTypes + ApplicationLoggingSetup::class
    }
}
