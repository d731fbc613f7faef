/*
 * Binds MainPresenter onto the Koin definition that builds MainPresenterImpl, as a one-argument
 * function object.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.MainPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.MainPresenterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object MainPresenterBinding : Lambda<Unit>(1), (BeanDefinition<MainPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<MainPresenterImpl>) = definition.run {
        // Injecting MainPresenter then resolves through this definition rather than needing the
        // Impl type.
        bind<MainPresenter>()
    }
}
