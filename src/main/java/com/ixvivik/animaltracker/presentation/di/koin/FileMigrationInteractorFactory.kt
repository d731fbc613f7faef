/*
 * Constructs a FileMigrationInteractorImpl that receives both the general Repository and the
 * TagReportRepository, so migration code can reach both stores.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.FileMigrationInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.FileMigrationInteractorImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import com.ixvivik.animaltracker.domain.repository.TagReportRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FileMigrationInteractorFactory() : (Scope, ParametersHolder) -> FileMigrationInteractorImpl {

    /**
     * Resolution happens on each call, so all five types must be registered in the scope before
     * this factory runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FileMigrationInteractorImpl {
        // Order is executor, main thread, Repository, TagReportRepository, then callback last,
        // matching the constructor positionally.
        return FileMigrationInteractorImpl(scope.get(Executor::class),
                scope.get(MainThread::class),
                scope.get(Repository::class),
                scope.get(TagReportRepository::class),
                scope.get(FileMigrationInteractor.Callback::class))
    }

}
