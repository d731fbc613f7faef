/*
 * Creates a GetAnimalDetailsInteractor whose data comes from the general Repository. Its Executor,
 * MainThread and Callback are resolved from the same Koin scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetAnimalDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetAnimalDetailsInteractorImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetAnimalDetailsInteractorFactory : Function2<Scope, ParametersHolder, GetAnimalDetailsInteractor> {

    /**
     * Every dependency is fetched by type at call time, so the Callback bound in the scope is the
     * one that receives results. A missing binding makes Koin throw here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAnimalDetailsInteractor =
        GetAnimalDetailsInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<GetAnimalDetailsInteractor.Callback>(),
            scope.get<Repository>()
        )

}
