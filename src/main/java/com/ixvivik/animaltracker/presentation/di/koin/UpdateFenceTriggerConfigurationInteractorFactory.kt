/*
 * Builds a fence trigger configuration interactor for Koin, taking an executor, a main-thread
 * handle, a callback and the fences repository from the resolving scope. Its Function2 over Scope
 * and ParametersHolder has the same shape as a Koin definition lambda.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.fences.UpdateFenceTriggerConfigurationInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.impl.UpdateFenceTriggerConfigurationInteractorImpl
import com.ixvivik.animaltracker.domain.repository.FencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateFenceTriggerConfigurationInteractorFactory : Function2<Scope, ParametersHolder, UpdateFenceTriggerConfigurationInteractor> {

    /**
     * Each call builds a new implementation, and if any of the four types is not defined in the
     * scope, Koin's get throws before construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateFenceTriggerConfigurationInteractor =
        UpdateFenceTriggerConfigurationInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<UpdateFenceTriggerConfigurationInteractor.Callback>(),
            scope.get<FencesRepository>()
        )
}
