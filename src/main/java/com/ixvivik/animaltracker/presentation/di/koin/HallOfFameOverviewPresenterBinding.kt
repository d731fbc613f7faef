/*
 * Adds the HallOfFameOverviewPresenter interface as a resolvable type for the
 * HallOfFameOverviewPresenterImpl definition, applied by Koin as a function object.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.HallOfFameOverviewPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.HallOfFameOverviewPresenterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object HallOfFameOverviewPresenterBinding :
    Lambda<Unit>(1), (BeanDefinition<HallOfFameOverviewPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<HallOfFameOverviewPresenterImpl>) =
        definition.run {
            // Once bound, both the Impl type and this interface resolve through the same
            // definition.
            bind<HallOfFameOverviewPresenter>()
        }
}
