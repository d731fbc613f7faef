/*
 * Lets Koin resolve GetSearchIndexInteractor to the GetSearchIndexInteractorImpl definition by
 * adding the interface to that definition's secondary types.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.GetSearchIndexInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetSearchIndexInteractorImpl
import org.koin.core.definition.BeanDefinition

internal object GetSearchIndexInteractorBinding : Function1<BeanDefinition<GetSearchIndexInteractorImpl>, Unit> {
    override fun invoke(definition: BeanDefinition<GetSearchIndexInteractorImpl>) {
        // Appends rather than overwrites, so other bindings already on this definition remain in
        // effect.
        definition.secondaryTypes = definition.secondaryTypes + GetSearchIndexInteractor::class
    }
}
