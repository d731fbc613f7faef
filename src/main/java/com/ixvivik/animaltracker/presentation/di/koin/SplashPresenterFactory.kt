/*
 * Supplies Koin with a SplashPresenter whose sole dependency is the SplashPresenter.View resolved
 * from the calling scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.SplashPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.SplashPresenterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SplashPresenterFactory : (Scope, ParametersHolder) -> SplashPresenter {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SplashPresenter {
        // A new SplashPresenterImpl is returned on each call.
        return SplashPresenterImpl(
            scope.get<SplashPresenter.View>()
        )
    }
}
