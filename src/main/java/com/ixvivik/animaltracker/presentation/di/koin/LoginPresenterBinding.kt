/*
 * Makes LoginPresenterImpl's Koin definition also answer requests for the LoginPresenter
 * interface.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.LoginPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.LoginPresenterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object LoginPresenterBinding : Lambda<Unit>(1), (BeanDefinition<LoginPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<LoginPresenterImpl>) = definition.run {
        // This records LoginPresenter as a secondary type. Code that depends on the interface
        // receives the Impl.
        bind<LoginPresenter>()
    }
}
