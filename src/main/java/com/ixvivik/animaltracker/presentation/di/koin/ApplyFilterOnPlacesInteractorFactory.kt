/*
 * Koin factory function that builds ApplyFilterOnPlacesInteractorImpl and returns it typed as
 * ApplyFilterOnPlacesInteractor, so callers see only that type.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.ApplyFilterOnPlacesInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.ApplyFilterOnPlacesInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ApplyFilterOnPlacesInteractorFactory : Function2<Scope, ParametersHolder, ApplyFilterOnPlacesInteractor> {
    override fun invoke(scope: Scope, it: ParametersHolder): ApplyFilterOnPlacesInteractor {
        // The four scope.get() calls take their types from the constructor parameters in order, so
        // changing those parameters changes what is resolved, and any type without a definition
        // fails resolution.
        return ApplyFilterOnPlacesInteractorImpl(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }
}
