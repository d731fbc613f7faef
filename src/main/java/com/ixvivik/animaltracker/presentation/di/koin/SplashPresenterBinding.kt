/*
 * Sets a Koin definition option that makes the SplashPresenterImpl bean resolvable by the
 * SplashPresenter interface too.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.SplashPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.SplashPresenterImpl
import org.koin.core.definition.BeanDefinition

internal object SplashPresenterBinding : (BeanDefinition<SplashPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<SplashPresenterImpl>) {
        // Keeps earlier secondary types by appending.
        definition.secondaryTypes = definition.secondaryTypes + SplashPresenter::class
    }
}
