/*
 * Registers AnimalDetailsPresenter as an extra lookup type on the Koin definition that builds
 * AnimalDetailsPresenterImpl, packaged as a one-argument function object.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.AnimalDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.AnimalDetailsPresenterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object AnimalDetailsPresenterBinding : Lambda<Unit>(1), (BeanDefinition<AnimalDetailsPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<AnimalDetailsPresenterImpl>) = definition.run {
        // After this, asking Koin for AnimalDetailsPresenter resolves to the Impl definition.
        bind<AnimalDetailsPresenter>()
    }
}
