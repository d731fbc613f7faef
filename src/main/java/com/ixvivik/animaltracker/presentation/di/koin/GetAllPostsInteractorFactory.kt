/*
 * Provides a GetAllPostsInteractorImpl built from an executor, main thread, callback and
 * Repository resolved in Koin.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetAllPostsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllPostsInteractorImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetAllPostsInteractorFactory() :
        (Scope, ParametersHolder) -> GetAllPostsInteractorImpl {

    /**
     * A fresh interactor is built on each call; any of the four types lacking a definition makes
     * this call fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAllPostsInteractorImpl {
        // Callback precedes Repository, following the constructor's parameter order.
        return GetAllPostsInteractorImpl(scope.get(Executor::class),
                scope.get(MainThread::class),
                scope.get(GetAllPostsInteractor.Callback::class),
                scope.get(Repository::class))
    }
}
