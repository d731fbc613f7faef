/*
 * Creates GetProjectsInteractorImpl with five dependencies looked up in the supplied Koin scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.impl.GetProjectsInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetProjectsInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The return type narrows Function2's Any to the concrete interactor, and parameters is never
     * read.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder) =
        GetProjectsInteractorImpl(factory.get(), factory.get(), factory.get(), factory.get(), factory.get())
}
