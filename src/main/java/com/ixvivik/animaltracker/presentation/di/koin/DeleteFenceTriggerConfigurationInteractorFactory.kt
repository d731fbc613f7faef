/*
 * Builds a DeleteFenceTriggerConfigurationInteractorImpl as a Koin definition function. Koin
 * supplies the scope, and each dependency is resolved from it by type with no qualifier; the
 * parameters are ignored.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.fences.DeleteFenceTriggerConfigurationInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.impl.DeleteFenceTriggerConfigurationInteractorImpl
import com.ixvivik.animaltracker.domain.repository.FencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DeleteFenceTriggerConfigurationInteractorFactory : Function2<Scope, ParametersHolder, DeleteFenceTriggerConfigurationInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteFenceTriggerConfigurationInteractor {
        // Unlike most factories here, the last argument is a FencesRepository, not Repository.
        // scope.get throws if any of these four types has no definition reachable from the scope.
        return DeleteFenceTriggerConfigurationInteractorImpl(
            scope.get(Executor::class, null, null),
            scope.get(MainThread::class, null, null),
            scope.get(DeleteFenceTriggerConfigurationInteractor.Callback::class, null, null),
            scope.get(FencesRepository::class, null, null))
    }
}
