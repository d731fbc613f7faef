/*
 * Adds FavoriteListPresenter as a lookup type for the Koin definition that creates
 * FavoriteListPresenterImpl.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.FavoriteListPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.FavoriteListPresenterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object FavoriteListPresenterBinding : Lambda<Unit>(1), (BeanDefinition<FavoriteListPresenterImpl>) -> Unit {
    /**
     * The override returns whatever run yields. Since bind returns nothing, this is Unit, as the
     * function type demands.
     */
    override fun invoke(definition: BeanDefinition<FavoriteListPresenterImpl>) = definition.run {
        bind<FavoriteListPresenter>()
    }
}
