/*
 * Builds an EditFenceInteractor for Koin by resolving an Executor, a MainThread, the interactor's
 * Callback and a FencesRepository from the scope it is given.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.fences.EditFenceInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.impl.EditFenceInteractorImpl
import com.ixvivik.animaltracker.domain.repository.FencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EditFenceInteractorFactory : Function2<Scope, ParametersHolder, EditFenceInteractor> {

    /**
     * Each call constructs a new EditFenceInteractorImpl. The lookups run left to right in the
     * constructor's positional order, and if any type cannot be resolved, Koin throws before the
     * object exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EditFenceInteractor =
        EditFenceInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<EditFenceInteractor.Callback>(),
            scope.get<FencesRepository>()
        )

}
