/*
 * Koin definition that builds a SpeciesDetailsPresenterImpl from the scope's View, an
 * AnimalViewMapper and a SpecieViewMapper. The ParametersHolder is ignored, and the result is
 * returned as Any.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.SpeciesDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.SpeciesDetailsPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.SpecieViewMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SpeciesDetailsPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The main, search and animal sighting factories also request AnimalViewMapper, so its
        // definition serves all four.
        return SpeciesDetailsPresenterImpl(
                scope.get<SpeciesDetailsPresenter.View>(),
                scope.get<AnimalViewMapper>(),
                scope.get<SpecieViewMapper>()
        )
    }
}
