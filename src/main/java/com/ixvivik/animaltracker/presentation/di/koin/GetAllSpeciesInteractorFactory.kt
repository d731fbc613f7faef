/*
 * Builds a GetAllSpeciesInteractorImpl by resolving its executor, main thread, callback and
 * Repository from the given Koin scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetAllSpeciesInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllSpeciesInteractorImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetAllSpeciesInteractorFactory() :
        (Scope, ParametersHolder) -> GetAllSpeciesInteractorImpl {

    /**
     * Every invocation returns a distinct interactor; sharing of the resolved dependencies is
     * decided by their own Koin definitions.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAllSpeciesInteractorImpl {
        // Arguments go in constructor order, executor, main thread, callback, Repository, and an
        // unregistered type fails resolution when this runs.
        return GetAllSpeciesInteractorImpl(
                scope
                        .get(Executor::class), scope.get(MainThread::class), scope
                .get(
                        GetAllSpeciesInteractor.Callback::class
                ), scope.get(Repository::class)
        )
    }

}
