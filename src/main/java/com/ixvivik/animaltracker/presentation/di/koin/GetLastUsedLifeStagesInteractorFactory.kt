/*
 * Produces a GetLastUsedLifeStagesInteractor reading from a TagReportRepository, with the
 * Executor, MainThread and Callback it depends on looked up in the Koin scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetLastUsedLifeStagesInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetLastUsedLifeStagesInteractorImpl
import com.ixvivik.animaltracker.domain.repository.TagReportRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetLastUsedLifeStagesInteractorFactory : Function2<Scope, ParametersHolder, GetLastUsedLifeStagesInteractor> {

    /**
     * As in the species-names factory, the TagReportRepository is passed before the Callback,
     * following this constructor's positional order. All four values come from the scope at call
     * time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLastUsedLifeStagesInteractor =
        GetLastUsedLifeStagesInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<TagReportRepository>(),
            scope.get<GetLastUsedLifeStagesInteractor.Callback>()
        )

}
