/*
 * Makes the FavoriteGroupDetailsPresenterImpl definition also resolvable as
 * FavoriteGroupDetailsPresenter, as a function object Koin can apply to the definition.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.FavoriteGroupDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.FavoriteGroupDetailsPresenterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object FavoriteGroupDetailsPresenterBinding :
    Lambda<Unit>(1), (BeanDefinition<FavoriteGroupDetailsPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<FavoriteGroupDetailsPresenterImpl>) =
        definition.run {
            // The bind extension adds the interface to the definition's secondary types. The
            // definition's primary type stays the Impl.
            bind<FavoriteGroupDetailsPresenter>()
        }
}
