/*
 * Creates a GetHallOfFameDetailsInteractor over a HallOfFameRepository, drawing the Executor,
 * MainThread and Callback from the calling Koin scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetHallOfFameDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetHallOfFameDetailsInteractorImpl
import com.ixvivik.animaltracker.domain.repository.HallOfFameRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetHallOfFameDetailsInteractorFactory : (Scope, ParametersHolder) -> GetHallOfFameDetailsInteractor {

    /**
     * The repository type here is the same one the overview factory requests, so both interactors
     * read through whatever HallOfFameRepository the scope provides. Each call still builds its
     * own impl.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetHallOfFameDetailsInteractor =
        GetHallOfFameDetailsInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<GetHallOfFameDetailsInteractor.Callback>(),
            scope.get<HallOfFameRepository>()
        )

}
