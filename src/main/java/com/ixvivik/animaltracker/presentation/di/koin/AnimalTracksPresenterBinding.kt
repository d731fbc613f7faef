/*
 * Sets a Koin definition option that adds AnimalTracksPresenter as a secondary type, so lookups by
 * that interface return the AnimalTracksPresenterImpl bean.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.AnimalTracksPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.AnimalTracksPresenterImpl
import org.koin.core.definition.BeanDefinition

internal object AnimalTracksPresenterBinding : (BeanDefinition<AnimalTracksPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<AnimalTracksPresenterImpl>) {
        // Builds a new list that keeps earlier secondary types.
        definition.secondaryTypes = definition.secondaryTypes + AnimalTracksPresenter::class
    }
}
