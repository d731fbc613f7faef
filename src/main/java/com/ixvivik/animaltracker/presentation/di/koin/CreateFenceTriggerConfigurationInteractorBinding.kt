/*
 * Adds CreateFenceTriggerConfigurationInteractor as an extra lookup type on the Koin definition of
 * its implementation, so asking Koin for the interface returns that implementation.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.fences.CreateFenceTriggerConfigurationInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.impl.CreateFenceTriggerConfigurationInteractorImpl
import org.koin.core.definition.BeanDefinition

internal object CreateFenceTriggerConfigurationInteractorBinding : Function1<BeanDefinition<CreateFenceTriggerConfigurationInteractorImpl>, Unit> {
    override fun invoke(definition: BeanDefinition<CreateFenceTriggerConfigurationInteractorImpl>) {
        // Appends to the existing list instead of replacing it, so any secondary types already set
        // stay bound.
        definition.secondaryTypes = definition.secondaryTypes + CreateFenceTriggerConfigurationInteractor::class
    }
}
