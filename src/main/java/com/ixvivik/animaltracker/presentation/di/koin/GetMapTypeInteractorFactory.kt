/*
 * Supplies a Koin definition for GetMapTypeInteractor, expressed as a Function2 over the scope and
 * the injection parameters.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.GetMapTypeInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetMapTypeInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds the interactor with all constructor dependencies resolved from the Koin scope.
class GetMapTypeInteractorFactory : Function2<Scope, ParametersHolder, GetMapTypeInteractor> {
    /**
     * Four dependencies are looked up by the types their constructor positions infer. The
     * parameters go unused. The return type is the concrete Impl, which still satisfies the
     * interface result of Function2.
     */
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
    ) = GetMapTypeInteractorImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
    )
}
