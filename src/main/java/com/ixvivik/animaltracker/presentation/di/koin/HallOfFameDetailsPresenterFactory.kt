/*
 * Builds a HallOfFameDetailsPresenterImpl whose only dependency is the View resolved from the Koin
 * scope; the parameters holder is never read.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.HallOfFameDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.HallOfFameDetailsPresenterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HallOfFameDetailsPresenterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Fails through Koin's get when no View definition is reachable from this scope.
        return HallOfFameDetailsPresenterImpl(
            scope.get<HallOfFameDetailsPresenter.View>(HallOfFameDetailsPresenter.View::class)
        )
    }
}
