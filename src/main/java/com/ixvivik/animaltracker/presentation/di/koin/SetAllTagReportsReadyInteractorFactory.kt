/*
 * Builds an interactor that marks all tag reports ready, passing an executor, a main-thread
 * handle, the tag-report repository and a callback from the Koin scope into the implementation.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.SetAllTagReportsReadyInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.SetAllTagReportsReadyInteractorImpl
import com.ixvivik.animaltracker.domain.repository.TagReportRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SetAllTagReportsReadyInteractorFactory : Function2<Scope, ParametersHolder, SetAllTagReportsReadyInteractor> {

    /**
     * The repository comes before the callback to follow this constructor's parameter order, and
     * an undefined type in the scope makes get throw before construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SetAllTagReportsReadyInteractor =
        SetAllTagReportsReadyInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<TagReportRepository>(),
            scope.get<SetAllTagReportsReadyInteractor.Callback>()
        )
}
