/*
 * Builds a place-report queueing interactor for Koin by passing an executor, a main-thread handle,
 * a callback and the general repository from the scope to the implementation.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.QueuePlaceReportInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.QueuePlaceReportInteractorImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class QueuePlaceReportInteractorFactory : Function2<Scope, ParametersHolder, QueuePlaceReportInteractor> {

    /**
     * A new implementation is built on every call, and a missing definition for any requested type
     * makes get throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): QueuePlaceReportInteractor =
        QueuePlaceReportInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<QueuePlaceReportInteractor.Callback>(),
            scope.get<Repository>()
        )
}
