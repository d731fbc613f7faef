/*
 * Sets a Koin definition option that adds SettingsPresenter to the secondary types, making the
 * SettingsPresenterImpl bean available under that interface.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.SettingsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.SettingsPresenterImpl
import org.koin.core.definition.BeanDefinition

internal object SettingsPresenterBinding : (BeanDefinition<SettingsPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<SettingsPresenterImpl>) {
        // Appending keeps earlier secondary types.
        definition.secondaryTypes = definition.secondaryTypes + SettingsPresenter::class
    }
}
