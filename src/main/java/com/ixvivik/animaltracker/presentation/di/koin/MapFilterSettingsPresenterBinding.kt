/*
 * Registers MapFilterSettingsPresenter as an extra type on the MapFilterSettingsPresenterImpl
 * definition, so Koin can supply the implementation for the interface.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.MapFilterSettingsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.MapFilterSettingsPresenterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object MapFilterSettingsPresenterBinding : Lambda<Unit>(1), (BeanDefinition<MapFilterSettingsPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<MapFilterSettingsPresenterImpl>) =
        definition.run {
            // The bind extension needs the definition as receiver, which run provides. The
            // interface is added to its secondary types.
            bind<MapFilterSettingsPresenter>()
        }
}
