/*
 * Builds a tag-report queueing interactor for Koin from an executor, a main-thread handle, the
 * tag-report repository and a callback, all fetched by type from the resolving scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.QueueTagReportInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.QueueTagReportInteractorImpl
import com.ixvivik.animaltracker.domain.repository.TagReportRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class QueueTagReportInteractorFactory : Function2<Scope, ParametersHolder, QueueTagReportInteractor> {

    /**
     * The repository goes before the callback here, unlike the place and sighting factories,
     * because the arguments follow this constructor's own positional order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): QueueTagReportInteractor =
        QueueTagReportInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<TagReportRepository>(),
            scope.get<QueueTagReportInteractor.Callback>()
        )
}
