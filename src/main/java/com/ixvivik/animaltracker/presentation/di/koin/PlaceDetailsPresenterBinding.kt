/*
 * Adds PlaceDetailsPresenter to the types through which Koin resolves the
 * PlaceDetailsPresenterImpl definition.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.PlaceDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.PlaceDetailsPresenterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object PlaceDetailsPresenterBinding : Lambda<Unit>(1), (BeanDefinition<PlaceDetailsPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<PlaceDetailsPresenterImpl>) = definition.run {
        // After this call, a request for the interface and a request for the Impl both reach this
        // definition.
        bind<PlaceDetailsPresenter>()
    }
}
