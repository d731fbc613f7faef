/*
 * Builds an app-settings interactor for Koin from an executor, a main-thread handle, a callback
 * and the app-setting repository, each resolved by type in the scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.SetAppSettingsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.SetAppSettingsInteractorImpl
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SetAppSettingsInteractorFactory : Function2<Scope, ParametersHolder, SetAppSettingsInteractor> {

    /**
     * Each call builds a new implementation, and if one of the four types has no definition,
     * Koin's get throws and nothing is returned.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SetAppSettingsInteractor =
        SetAppSettingsInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<SetAppSettingsInteractor.Callback>(),
            scope.get<AppSettingRepository>()
        )
}
