/*
 * Builds a SetMapFilterInteractorImpl as a Koin definition function. It resolves the executor,
 * main thread, callback and repository from the given scope by type, with no qualifier, and
 * ignores the parameters.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.SetMapFilterInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.SetMapFilterInteractorImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SetMapFilterInteractorFactory : Function2<Scope, ParametersHolder, SetMapFilterInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetMapFilterInteractor {
        // Each invoke makes a new instance; a type missing from the scope makes scope.get throw.
        return SetMapFilterInteractorImpl(
            scope.get(Executor::class, null, null),
            scope.get(MainThread::class, null, null),
            scope.get(SetMapFilterInteractor.Callback::class, null, null),
            scope.get(Repository::class, null, null))
    }
}
