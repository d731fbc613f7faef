/*
 * Builds a CheckFilterSettingsInteractorImpl by resolving its executor, main thread, callback and
 * both repositories from the Koin scope it is given.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.CheckFilterSettingsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.CheckFilterSettingsInteractorImpl
import com.ixvivik.animaltracker.domain.repository.PlaceRepository
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing the function type (Scope, ParametersHolder) -> T gives an instance the same shape
 * as a Koin definition lambda, so it can be registered as one.
 */
internal class CheckFilterSettingsInteractorFactory() :
        (Scope, ParametersHolder) -> CheckFilterSettingsInteractorImpl {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckFilterSettingsInteractorImpl {
        // Arguments are positional, so Repository must come before PlaceRepository to match the
        // constructor; a type with no Koin definition makes its get call fail here.
        return CheckFilterSettingsInteractorImpl(
                scope.get(Executor::class), scope.get(MainThread::class), scope
                .get(
                        CheckFilterSettingsInteractor.Callback::class
                ), scope.get(Repository::class), scope.get(
                PlaceRepository::class
        )
        )
    }

}
