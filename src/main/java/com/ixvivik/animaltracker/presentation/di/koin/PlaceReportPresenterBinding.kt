/*
 * Lets the Koin definition of PlaceReportPresenterImpl also be resolved as PlaceReportPresenter,
 * by binding the interface when applied.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.PlaceReportPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.PlaceReportPresenterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object PlaceReportPresenterBinding : Lambda<Unit>(1), (BeanDefinition<PlaceReportPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<PlaceReportPresenterImpl>) = definition.run {
        // Without this bind, a request for PlaceReportPresenter would find no matching definition
        // here.
        bind<PlaceReportPresenter>()
    }
}
