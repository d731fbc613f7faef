/*
 * Sets a Koin definition option so that the SpeciesDetailsPresenterImpl bean also answers lookups
 * for SpeciesDetailsPresenter.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.SpeciesDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.SpeciesDetailsPresenterImpl
import org.koin.core.definition.BeanDefinition

internal object SpeciesDetailsPresenterBinding : (BeanDefinition<SpeciesDetailsPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<SpeciesDetailsPresenterImpl>) {
        // The plus operator returns a new list holding the earlier secondary types followed by the
        // interface.
        definition.secondaryTypes = definition.secondaryTypes + SpeciesDetailsPresenter::class
    }
}
