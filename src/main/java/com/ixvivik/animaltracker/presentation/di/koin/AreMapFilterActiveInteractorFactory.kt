/*
 * Koin factory function that builds AreMapFilterActiveInteractorImpl and returns it typed as
 * AreMapFilterActiveInteractor, ignoring the call parameters.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.AreMapFilterActiveInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.AreMapFilterActiveInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AreMapFilterActiveInteractorFactory : Function2<Scope, ParametersHolder, AreMapFilterActiveInteractor> {
    override fun invoke(scope: Scope, it: ParametersHolder): AreMapFilterActiveInteractor {
        // The four dependencies are resolved from the scope by the constructor's parameter types,
        // so each of those types needs a definition or Koin throws.
        return AreMapFilterActiveInteractorImpl(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }
}
