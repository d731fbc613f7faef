/*
 * Produces a GetAnimalTracksInteractor wired to the general Repository, plus the Executor,
 * MainThread and Callback found in the Koin scope that invokes it.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetAnimalTracksInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetAnimalTracksInteractorImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetAnimalTracksInteractorFactory : Function2<Scope, ParametersHolder, GetAnimalTracksInteractor> {

    /**
     * A new GetAnimalTracksInteractorImpl is built per call. The four lookups are evaluated in
     * argument order, so a missing earlier binding stops the later ones from being resolved at
     * all.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAnimalTracksInteractor =
        GetAnimalTracksInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<GetAnimalTracksInteractor.Callback>(),
            scope.get<Repository>()
        )

}
