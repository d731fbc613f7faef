/*
 * Sets a Koin definition option that exposes the SignUpPresenterImpl bean under the
 * SignUpPresenter interface through its secondary types.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.SignUpPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.SignUpPresenterImpl
import org.koin.core.definition.BeanDefinition

internal object SignUpPresenterBinding : (BeanDefinition<SignUpPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<SignUpPresenterImpl>) {
        // Builds a new list that keeps earlier entries.
        definition.secondaryTypes = definition.secondaryTypes + SignUpPresenter::class
    }
}
