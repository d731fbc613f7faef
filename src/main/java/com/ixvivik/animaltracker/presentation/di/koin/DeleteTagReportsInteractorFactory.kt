/*
 * Builds a DeleteTagReportsInteractorImpl, the plural counterpart, from four dependencies looked
 * up in the Koin scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.DeleteTagReportsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.DeleteTagReportsInteractorImpl
import com.ixvivik.animaltracker.domain.repository.TagReportRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DeleteTagReportsInteractorFactory() : (Scope, ParametersHolder) -> DeleteTagReportsInteractorImpl {

    /**
     * Every call resolves the dependencies again and returns a fresh interactor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteTagReportsInteractorImpl {
        // Repository precedes callback here too; swapping them would not compile because the two
        // resolved types differ, but an edit to the constructor's order must be mirrored.
        return DeleteTagReportsInteractorImpl(scope.get(Executor::class),
                scope.get(MainThread::class),
                scope.get(TagReportRepository::class),
                scope.get(DeleteTagReportsInteractor.Callback::class))
    }

}
