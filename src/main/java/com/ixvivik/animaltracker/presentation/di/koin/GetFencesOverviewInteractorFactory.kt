/*
 * Supplies a Koin definition for GetFencesOverviewInteractor as a plain function of scope and
 * parameters, so an instance can stand wherever a definition lambda is expected.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.fences.GetFencesOverviewInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.impl.GetFencesOverviewInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds the interactor with all constructor dependencies resolved from the Koin scope.
class GetFencesOverviewInteractorFactory : Function2<Scope, ParametersHolder, GetFencesOverviewInteractor> {
    /**
     * The parameters are ignored. Each of the five scope.get() calls takes its type from the
     * matching constructor slot, so reordering or retyping those arguments changes what is looked
     * up. An unregistered type fails when this runs.
     */
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
    ) = GetFencesOverviewInteractorImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
    )
}
