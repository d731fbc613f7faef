/*
 * Builds a SignUpInteractorImpl as a Koin definition function. Five dependencies are resolved from
 * the supplied scope by type, with no qualifier, and the parameters holder is never read.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.SignUpInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.SignUpInteractorImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import com.ixvivik.animaltracker.domain.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SignUpInteractorFactory : Function2<Scope, ParametersHolder, SignUpInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpInteractor {
        // Repository and UserRepository are separate types, so no qualifier is needed to tell them
        // apart. Both must be bound, or scope.get throws.
        return SignUpInteractorImpl(
            scope.get(Executor::class, null, null),
            scope.get(MainThread::class, null, null),
            scope.get(SignUpInteractor.Callback::class, null, null),
            scope.get(Repository::class, null, null),
            scope.get(UserRepository::class, null, null))
    }
}
