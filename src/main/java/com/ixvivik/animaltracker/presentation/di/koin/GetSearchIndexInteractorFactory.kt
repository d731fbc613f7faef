/*
 * Builds GetSearchIndexInteractorImpl from five dependencies resolved in the scope, and leaves
 * call-time parameters unused.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.impl.GetSearchIndexInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetSearchIndexInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Scope.get() throws when no definition matches the type of a slot.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder) =
        GetSearchIndexInteractorImpl(factory.get(), factory.get(), factory.get(), factory.get(), factory.get())
}
