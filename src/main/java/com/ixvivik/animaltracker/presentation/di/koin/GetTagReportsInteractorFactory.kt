/*
 * Builds GetTagReportsInteractorImpl from four dependencies that the passed Koin scope resolves.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.impl.GetTagReportsInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetTagReportsInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Argument order follows the constructor, since the position of each get() decides its type.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder) =
        GetTagReportsInteractorImpl(factory.get(), factory.get(), factory.get(), factory.get())
}
