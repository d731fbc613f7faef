/*
 * Creates GetUserProfileInteractorImpl, with its four constructor dependencies resolved from the
 * Koin scope it is handed.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.users.impl.GetUserProfileInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetUserProfileInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Resolution happens on each call, so a missing definition shows up only when this runs.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder) =
        GetUserProfileInteractorImpl(factory.get(), factory.get(), factory.get(), factory.get())
}
