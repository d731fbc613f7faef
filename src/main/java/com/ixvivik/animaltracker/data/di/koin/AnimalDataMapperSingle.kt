/*
 * Supplies a Koin-style factory that takes a scope and parameters and returns an AnimalDataMapper
 * built from three other mappers.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.domain.AnimalDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.AnimalImageDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.LocationDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.SpecieDataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AnimalDataMapperSingle : (Scope, ParametersHolder) -> Any {

    /**
     * The parameters are ignored. The location, specie and image mappers come from the scope, so
     * building fails if any of them is not registered.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): Any = AnimalDataMapper(
        scope.get<LocationDataMapper>(),
        scope.get<SpecieDataMapper>(),
        scope.get<AnimalImageDataMapper>(),
    )
}
