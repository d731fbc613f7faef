/*
 * Koin-style factory that ignores its scope and parameters and returns a new LocationDataMapper,
 * which other mapper factories then resolve.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.domain.LocationDataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LocationDataMapperSingle : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, it: ParametersHolder): Any = LocationDataMapper()
}
