/*
 * Binds the DrawFencePresenter interface onto the Koin definition of DrawFencePresenterImpl when
 * this object is applied to that definition.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.DrawFencePresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.DrawFencePresenterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object DrawFencePresenterBinding : Lambda<Unit>(1), (BeanDefinition<DrawFencePresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<DrawFencePresenterImpl>) = definition.run {
        // Requests for DrawFencePresenter then resolve through this definition.
        bind<DrawFencePresenter>()
    }
}
