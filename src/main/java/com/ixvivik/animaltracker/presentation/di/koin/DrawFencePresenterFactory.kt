/*
 * Supplies Koin with a DrawFencePresenter, built from nothing but the DrawFencePresenter.View
 * found in the calling scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.DrawFencePresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.DrawFencePresenterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DrawFencePresenterFactory : (Scope, ParametersHolder) -> DrawFencePresenter {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): DrawFencePresenter {
        // Resolution throws if no View definition can be reached from this scope.
        return DrawFencePresenterImpl(
            scope.get<DrawFencePresenter.View>()
        )
    }
}
