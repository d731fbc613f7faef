/*
 * Produces a DeleteTagReportInteractorImpl from scope-resolved executor, main thread, tag report
 * repository and callback.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.DeleteTagReportInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.DeleteTagReportInteractorImpl
import com.ixvivik.animaltracker.domain.repository.TagReportRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DeleteTagReportInteractorFactory() : (Scope, ParametersHolder) -> DeleteTagReportInteractorImpl {

    /**
     * A new interactor is constructed on every invocation from whatever the scope currently
     * resolves.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteTagReportInteractorImpl {
        // Unlike the favorite group factories, the repository comes third and the callback last,
        // matching this constructor's parameter order.
        return DeleteTagReportInteractorImpl(scope.get(Executor::class),
                scope.get(MainThread::class),
                scope.get(TagReportRepository::class),
                scope.get(DeleteTagReportInteractor.Callback::class))
    }

}
