/*
 * Koin factory function that builds an AnimalTrackerLogSystemIdentifierProvider with no
 * dependencies.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.logging.AnimalTrackerLogSystemIdentifierProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AnimalTrackerLogSystemIdentifierProviderFactory :
    Function2<Scope, ParametersHolder, AnimalTrackerLogSystemIdentifierProvider> {
    /**
     * Both the scope and the parameters are ignored, and each call returns a new instance.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): AnimalTrackerLogSystemIdentifierProvider =
        AnimalTrackerLogSystemIdentifierProvider()
}
