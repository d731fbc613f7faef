/*
 * Sets a Koin definition option that registers ScenePresenter as an extra type under which the
 * ScenePresenterImpl bean can be looked up.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.ScenePresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.ScenePresenterImpl
import org.koin.core.definition.BeanDefinition

internal object ScenePresenterBinding : (BeanDefinition<ScenePresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<ScenePresenterImpl>) {
        // Keeps earlier secondary types by appending.
        definition.secondaryTypes = definition.secondaryTypes + ScenePresenter::class
    }
}
