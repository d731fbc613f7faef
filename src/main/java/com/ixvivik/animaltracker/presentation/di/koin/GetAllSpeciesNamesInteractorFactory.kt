/*
 * Supplies a GetAllSpeciesNamesInteractor backed by a TagReportRepository, with the Executor,
 * MainThread and Callback it needs looked up by type in the calling scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetAllSpeciesNamesInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllSpeciesNamesInteractorImpl
import com.ixvivik.animaltracker.domain.repository.TagReportRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetAllSpeciesNamesInteractorFactory : Function2<Scope, ParametersHolder, GetAllSpeciesNamesInteractor> {

    /**
     * Here the repository comes before the Callback, which follows
     * GetAllSpeciesNamesInteractorImpl's parameter order rather than the order the fence factory
     * uses. Each call returns a newly built instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAllSpeciesNamesInteractor =
        GetAllSpeciesNamesInteractorImpl(
            scope.get<Executor>(),
            scope.get<MainThread>(),
            scope.get<TagReportRepository>(),
            scope.get<GetAllSpeciesNamesInteractor.Callback>()
        )

}
