/*
 * Binds HallOfFameDetailsPresenter onto the Koin definition of HallOfFameDetailsPresenterImpl, so
 * the interface becomes a valid lookup key.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.HallOfFameDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.HallOfFameDetailsPresenterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object HallOfFameDetailsPresenterBinding : Lambda<Unit>(1), (BeanDefinition<HallOfFameDetailsPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<HallOfFameDetailsPresenterImpl>) =
        definition.run {
            // run exposes the definition as receiver for the bind extension. A request for the
            // interface then yields the Impl instance.
            bind<HallOfFameDetailsPresenter>()
        }
}
