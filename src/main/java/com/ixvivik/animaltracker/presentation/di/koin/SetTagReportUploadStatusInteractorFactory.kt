/*
 * Builds a SetTagReportUploadStatusInteractorImpl as a Koin definition function. Every dependency
 * is resolved from the supplied scope by type without a qualifier, and the parameters holder is
 * not used.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.SetTagReportUploadStatusInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.SetTagReportUploadStatusInteractorImpl
import com.ixvivik.animaltracker.domain.repository.TagReportRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SetTagReportUploadStatusInteractorFactory : Function2<Scope, ParametersHolder, SetTagReportUploadStatusInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetTagReportUploadStatusInteractor {
        // The repository comes before the callback here, the reverse of most sibling factories.
        // Because both are resolved by distinct types, swapping these two lines would not compile.
        return SetTagReportUploadStatusInteractorImpl(
            scope.get(Executor::class, null, null),
            scope.get(MainThread::class, null, null),
            scope.get(TagReportRepository::class, null, null),
            scope.get(SetTagReportUploadStatusInteractor.Callback::class, null, null))
    }
}
