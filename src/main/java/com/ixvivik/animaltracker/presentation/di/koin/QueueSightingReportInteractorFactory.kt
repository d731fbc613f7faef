/*
 * Builds a sighting-report queueing interactor for Koin from an executor, a main-thread handle, a
 * callback and the general repository, each looked up by type in the resolving scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.QueueSightingReportInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.QueueSightingReportInteractorImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class QueueSightingReportInteractorFactory : Function2<Scope, ParametersHolder, QueueSightingReportInteractor> {

    /**
     * Each invocation returns a fresh implementation, and Koin's get throws if one of the four
     * types is not defined in the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): QueueSightingReportInteractor =
        QueueSightingReportInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<QueueSightingReportInteractor.Callback>(),
            scope.get<Repository>()
        )
}
