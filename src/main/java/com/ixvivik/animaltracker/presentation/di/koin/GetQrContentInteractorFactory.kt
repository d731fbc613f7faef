/*
 * Produces a GetQrContentInteractorImpl whose four constructor arguments are each resolved from
 * the Koin scope passed as the first argument.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.impl.GetQrContentInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetQrContentInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Koin infers the type of each get() from the matching constructor parameter.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder) =
        GetQrContentInteractorImpl(
                factory.get(),
                factory.get(),
                factory.get(),
                factory.get()
        )
}
