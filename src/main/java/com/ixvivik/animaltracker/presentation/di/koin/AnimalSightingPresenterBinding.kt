/*
 * Sets a Koin definition option so that the AnimalSightingPresenterImpl bean is also resolvable
 * through the AnimalSightingPresenter interface.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.AnimalSightingPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.AnimalSightingPresenterImpl
import org.koin.core.definition.BeanDefinition

internal object AnimalSightingPresenterBinding : (BeanDefinition<AnimalSightingPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<AnimalSightingPresenterImpl>) {
        // Appending keeps any secondary types set earlier instead of overwriting them.
        definition.secondaryTypes = definition.secondaryTypes + AnimalSightingPresenter::class
    }
}
