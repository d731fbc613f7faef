/*
 * Assembles a GetAppSettingsInteractor over an AppSettingRepository, resolving the Executor,
 * MainThread and Callback from the scope passed in by Koin.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetAppSettingsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetAppSettingsInteractorImpl
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The function-type supertype is the same Function2 that the other factories spell out, so this
 * class fits anywhere a (Scope, ParametersHolder) function producing the interactor is expected.
 */
class GetAppSettingsInteractorFactory : (Scope, ParametersHolder) -> GetAppSettingsInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAppSettingsInteractor =
        GetAppSettingsInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<GetAppSettingsInteractor.Callback>(),
            scope.get<AppSettingRepository>()
        )

}
