/*
 * Adds GetSpecieDetailsInteractor to the secondary types of the GetSpecieDetailsInteractorImpl
 * Koin definition, so lookups by the interface reach that implementation.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.GetSpecieDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetSpecieDetailsInteractorImpl
import org.koin.core.definition.BeanDefinition

internal object GetSpecieDetailsInteractorBinding : Function1<BeanDefinition<GetSpecieDetailsInteractorImpl>, Unit> {
    override fun invoke(definition: BeanDefinition<GetSpecieDetailsInteractorImpl>) {
        // A new list is formed from the old one plus this type, so earlier entries survive.
        definition.secondaryTypes = definition.secondaryTypes + GetSpecieDetailsInteractor::class
    }
}
