/*
 * Builds a FencesOverviewPresenterImpl by resolving its View and FenceViewMapper from the Koin
 * scope it is invoked with, and leaves the parameters holder unread.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.FencesOverviewPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.FencesOverviewPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.FenceViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FencesOverviewPresenterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Both lookups must have a definition visible from this scope, or get throws, and the
        // arguments must follow the constructor's parameter order.
        return FencesOverviewPresenterImpl(
            scope.get<FencesOverviewPresenter.View>(FencesOverviewPresenter.View::class),
            scope.get<FenceViewMapper>(FenceViewMapper::class)
        )
    }
}
