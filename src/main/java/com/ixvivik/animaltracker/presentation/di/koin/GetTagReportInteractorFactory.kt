/*
 * Creates GetTagReportInteractorImpl from four dependencies taken from the provided Koin scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.impl.GetTagReportInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetTagReportInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The ParametersHolder is ignored, so values passed at injection time never reach the
     * interactor.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder) =
        GetTagReportInteractorImpl(factory.get(), factory.get(), factory.get(), factory.get())
}
