/*
 * Constructs GetSpecieDetailsInteractorImpl with four dependencies resolved through the given Koin
 * scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.impl.GetSpecieDetailsInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetSpecieDetailsInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each call builds a new instance, and this method keeps no cached copy.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder) =
        GetSpecieDetailsInteractorImpl(factory.get(), factory.get(), factory.get(), factory.get())
}
