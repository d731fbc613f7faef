/*
 * Registers FencesOverviewPresenter as a secondary type on the FencesOverviewPresenterImpl
 * definition, so consumers can depend on the interface alone.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.FencesOverviewPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.FencesOverviewPresenterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object FencesOverviewPresenterBinding : Lambda<Unit>(1), (BeanDefinition<FencesOverviewPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<FencesOverviewPresenterImpl>) = definition.run {
        // Without this bind, only the Impl type would be resolvable from this definition.
        bind<FencesOverviewPresenter>()
    }
}
