/*
 * Assembles LoginInteractorImpl from six dependencies, each resolved from the supplied Koin scope,
 * and does not use call-time parameters.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.impl.LoginInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoginInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * All six get() calls take their types from the matching constructor parameters.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder) =
        LoginInteractorImpl(
                factory.get(),
                factory.get(),
                factory.get(),
                factory.get(),
                factory.get(),
                factory.get()
        )
}
