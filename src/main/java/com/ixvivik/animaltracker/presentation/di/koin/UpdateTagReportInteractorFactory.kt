/*
 * Builds an UpdateTagReportInteractorImpl as a Koin definition function. Dependencies come from
 * the supplied scope by type, with no qualifier, and the parameters are ignored.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.UpdateTagReportInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.UpdateTagReportInteractorImpl
import com.ixvivik.animaltracker.domain.repository.TagReportRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UpdateTagReportInteractorFactory : Function2<Scope, ParametersHolder, UpdateTagReportInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateTagReportInteractor {
        // The repository precedes the callback, so this order must be kept aligned with the
        // constructor. A missing binding for any type makes scope.get throw.
        return UpdateTagReportInteractorImpl(
            scope.get(Executor::class, null, null),
            scope.get(MainThread::class, null, null),
            scope.get(TagReportRepository::class, null, null),
            scope.get(UpdateTagReportInteractor.Callback::class, null, null))
    }
}
