/*
 * Supplies Koin with a BlogPostDetailsPresenter by resolving the presenter's view and a
 * BlogPostViewMapper from the calling scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.BlogPostDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.BlogPostDetailsPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.BlogPostViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BlogPostDetailsPresenterFactory : (Scope, ParametersHolder) -> BlogPostDetailsPresenter {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): BlogPostDetailsPresenter {
        // A fresh BlogPostDetailsPresenterImpl is built on every invocation; whether Koin reuses
        // it depends on how this factory is registered.
        return BlogPostDetailsPresenterImpl(
            scope.get<BlogPostDetailsPresenter.View>(),
            scope.get<BlogPostViewMapper>()
        )
    }
}
