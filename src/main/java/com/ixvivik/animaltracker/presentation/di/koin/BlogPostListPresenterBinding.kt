/*
 * Adds BlogPostListPresenter to the types under which Koin can resolve the
 * BlogPostListPresenterImpl definition.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.BlogPostListPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.BlogPostListPresenterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

/**
 * The arity 1 passed to Lambda matches the single BeanDefinition parameter of the function type.
 */
internal object BlogPostListPresenterBinding : Lambda<Unit>(1), (BeanDefinition<BlogPostListPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<BlogPostListPresenterImpl>) = definition.run {
        // The interface is recorded as a secondary type of this definition.
        bind<BlogPostListPresenter>()
    }
}
