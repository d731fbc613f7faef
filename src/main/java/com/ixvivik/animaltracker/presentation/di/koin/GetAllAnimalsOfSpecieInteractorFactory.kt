/*
 * Creates a GetAllAnimalsOfSpecieInteractorImpl using an executor, main thread, callback and
 * Repository obtained from the Koin scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetAllAnimalsOfSpecieInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllAnimalsOfSpecieInteractorImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetAllAnimalsOfSpecieInteractorFactory() :
        (Scope, ParametersHolder) -> GetAllAnimalsOfSpecieInteractorImpl {

    /**
     * Because the class is itself a (Scope, ParametersHolder) function, Koin can call it like any
     * definition lambda to get a new interactor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAllAnimalsOfSpecieInteractorImpl {
        // The callback is the third argument and Repository the fourth; a definition missing for
        // any of them makes resolution fail at this call.
        return GetAllAnimalsOfSpecieInteractorImpl(
                scope
                        .get(Executor::class), scope.get(MainThread::class), scope
                .get(
                        GetAllAnimalsOfSpecieInteractor.Callback::
                        class
                ), scope.get(Repository::class)
        )
    }

}
