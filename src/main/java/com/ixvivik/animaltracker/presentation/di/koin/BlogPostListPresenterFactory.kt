/*
 * Supplies Koin with a BlogPostListPresenter, wiring the list view and a BlogPostViewMapper from
 * the calling scope into BlogPostListPresenterImpl.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.BlogPostListPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.BlogPostListPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.BlogPostViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BlogPostListPresenterFactory : (Scope, ParametersHolder) -> BlogPostListPresenter {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): BlogPostListPresenter {
        // The View is looked up in the same scope, so it has to be available there before this
        // factory runs.
        return BlogPostListPresenterImpl(
            scope.get<BlogPostListPresenter.View>(),
            scope.get<BlogPostViewMapper>()
        )
    }
}
