/*
 * Builds a SetTagReportsUploadStatusInteractorImpl as a Koin definition function. Dependencies
 * come from the supplied scope by type, with no qualifier, and the parameters are ignored.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.SetTagReportsUploadStatusInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.SetTagReportsUploadStatusInteractorImpl
import com.ixvivik.animaltracker.domain.repository.TagReportRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SetTagReportsUploadStatusInteractorFactory : Function2<Scope, ParametersHolder, SetTagReportsUploadStatusInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetTagReportsUploadStatusInteractor {
        // As in the single-report factory, TagReportRepository precedes the callback. Keep this
        // order in step with the constructor, since the arguments are positional.
        return SetTagReportsUploadStatusInteractorImpl(
            scope.get(Executor::class, null, null),
            scope.get(MainThread::class, null, null),
            scope.get(TagReportRepository::class, null, null),
            scope.get(SetTagReportsUploadStatusInteractor.Callback::class, null, null))
    }
}
