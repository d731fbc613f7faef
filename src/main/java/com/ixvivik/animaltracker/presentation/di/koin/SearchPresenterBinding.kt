/*
 * Sets a Koin definition option so that injecting SearchPresenter yields the SearchPresenterImpl
 * bean this definition produces.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.SearchPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.SearchPresenterImpl
import org.koin.core.definition.BeanDefinition

internal object SearchPresenterBinding : (BeanDefinition<SearchPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<SearchPresenterImpl>) {
        // Appends rather than replaces secondary types.
        definition.secondaryTypes = definition.secondaryTypes + SearchPresenter::class
    }
}
