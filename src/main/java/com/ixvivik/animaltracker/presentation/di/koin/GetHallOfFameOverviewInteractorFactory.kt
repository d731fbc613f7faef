/*
 * Supplies a GetHallOfFameOverviewInteractor built from a HallOfFameRepository plus the Executor,
 * MainThread and Callback resolved by type in the Koin scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetHallOfFameOverviewInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetHallOfFameOverviewInteractorImpl
import com.ixvivik.animaltracker.domain.repository.HallOfFameRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetHallOfFameOverviewInteractorFactory : Function2<Scope, ParametersHolder, GetHallOfFameOverviewInteractor> {

    /**
     * The argument order (executor, main thread, callback, repository) matches
     * GetHallOfFameOverviewInteractorImpl's parameters. An unresolvable type makes Koin throw
     * before construction, and each successful call yields a fresh instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetHallOfFameOverviewInteractor =
        GetHallOfFameOverviewInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<GetHallOfFameOverviewInteractor.Callback>(),
            scope.get<HallOfFameRepository>()
        )

}
