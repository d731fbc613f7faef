/*
 * Builds an interactor that resets tag-report uploads, fetching an executor, a main-thread handle,
 * the tag-report repository and a callback by type from the Koin scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.ResetTagReportUploadInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.ResetTagReportUploadInteractorImpl
import com.ixvivik.animaltracker.domain.repository.TagReportRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ResetTagReportUploadInteractorFactory : Function2<Scope, ParametersHolder, ResetTagReportUploadInteractor> {

    /**
     * The repository comes before the callback, matching this constructor's positional order; a
     * new instance is built per call, and get throws on any undefined type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ResetTagReportUploadInteractor =
        ResetTagReportUploadInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<TagReportRepository>(),
            scope.get<ResetTagReportUploadInteractor.Callback>()
        )
}
