/*
 * Sets a Koin definition option that lets code ask for SpeciesListPresenter and receive the
 * SpeciesListPresenterImpl bean.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.SpeciesListPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.SpeciesListPresenterImpl
import org.koin.core.definition.BeanDefinition

internal object SpeciesListPresenterBinding : (BeanDefinition<SpeciesListPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<SpeciesListPresenterImpl>) {
        // Appends, keeping secondary types set before.
        definition.secondaryTypes = definition.secondaryTypes + SpeciesListPresenter::class
    }
}
