/*
 * Lets Koin resolve FencesTriggerConfigurationBottomSheetPresenter to the
 * FencesTriggerConfigurationBottomSheetPresenterImpl definition, by adding the interface as an
 * extra type when this object is applied.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.FencesTriggerConfigurationBottomSheetPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.FencesTriggerConfigurationBottomSheetPresenterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object FencesTriggerConfigurationBottomSheetPresenterBinding :
    Lambda<Unit>(1), (BeanDefinition<FencesTriggerConfigurationBottomSheetPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<FencesTriggerConfigurationBottomSheetPresenterImpl>) =
        definition.run {
            // The interface is appended to the definition's secondary types.
            bind<FencesTriggerConfigurationBottomSheetPresenter>()
        }
}
