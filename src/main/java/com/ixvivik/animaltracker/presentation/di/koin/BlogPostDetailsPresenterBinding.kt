/*
 * Sets a Koin definition option so that requests for BlogPostDetailsPresenter are answered by the
 * BlogPostDetailsPresenterImpl bean this definition creates.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.BlogPostDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.BlogPostDetailsPresenterImpl
import org.koin.core.definition.BeanDefinition

internal object BlogPostDetailsPresenterBinding : (BeanDefinition<BlogPostDetailsPresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<BlogPostDetailsPresenterImpl>) {
        // The plus operator appends, so secondary types added before are kept.
        definition.secondaryTypes = definition.secondaryTypes + BlogPostDetailsPresenter::class
    }
}
