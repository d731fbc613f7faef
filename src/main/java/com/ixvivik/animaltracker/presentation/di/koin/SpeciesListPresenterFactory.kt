/*
 * Supplies Koin with a SpeciesListPresenter, wiring the species list view and a SpecieViewMapper
 * from the calling scope into SpeciesListPresenterImpl.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.SpeciesListPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.SpeciesListPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.SpecieViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SpeciesListPresenterFactory : (Scope, ParametersHolder) -> SpeciesListPresenter {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SpeciesListPresenter {
        // Both dependencies must be resolvable in the scope passed in, or the lookup throws before
        // construction.
        return SpeciesListPresenterImpl(
            scope.get<SpeciesListPresenter.View>(),
            scope.get<SpecieViewMapper>()
        )
    }
}
