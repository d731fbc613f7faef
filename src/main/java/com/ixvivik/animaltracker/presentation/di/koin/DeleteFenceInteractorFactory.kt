/*
 * Builds a DeleteFenceInteractorImpl from dependencies fetched out of the Koin scope, in the same
 * shape as a Koin definition lambda, so it can stand in wherever a definition is expected.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.fences.DeleteFenceInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.impl.DeleteFenceInteractorImpl
import com.ixvivik.animaltracker.domain.repository.FencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeleteFenceInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The passed parameters are ignored, and Koin's get throws when a type has no definition, so
     * all four types must be registered.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        val executor = scope.get<Executor>()
        val mainThread = scope.get<MainThread>()
        val callback = scope.get<DeleteFenceInteractor.Callback>()
        val fencesRepository = scope.get<FencesRepository>()
        // Arguments go in the constructor's positional order, and the result is typed Any, so
        // callers get no type check at compile time.
        return DeleteFenceInteractorImpl(executor, mainThread, callback, fencesRepository)
    }
}
