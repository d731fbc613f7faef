/*
 * Creates CreateFenceTriggerConfigurationInteractorImpl and pulls its four constructor
 * dependencies from the Koin scope it receives.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.fences.impl.CreateFenceTriggerConfigurationInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CreateFenceTriggerConfigurationInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each get() takes its type from the constructor slot it fills, and a missing definition makes
     * resolution fail.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder) =
        CreateFenceTriggerConfigurationInteractorImpl(factory.get(), factory.get(), factory.get(), factory.get())
}
