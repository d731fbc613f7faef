/*
 * Builds an UploadSightingReportInteractorImpl as a Koin definition function. The executor, main
 * thread, callback and repository are resolved from the supplied scope by type, with no qualifier,
 * and the parameters are ignored.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.UploadSightingReportInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.UploadSightingReportInteractorImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UploadSightingReportInteractorFactory : Function2<Scope, ParametersHolder, UploadSightingReportInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UploadSightingReportInteractor {
        // Each invoke returns a new instance. The callback must be bound in the resolving scope.
        return UploadSightingReportInteractorImpl(
            scope.get(Executor::class, null, null),
            scope.get(MainThread::class, null, null),
            scope.get(UploadSightingReportInteractor.Callback::class, null, null),
            scope.get(Repository::class, null, null))
    }
}
