/*
 * Koin-style factory that takes a scope and parameters, ignores both, and returns a new
 * PlaceDataMapper with no dependencies.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.domain.PlaceDataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PlaceDataMapperSingle : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, it: ParametersHolder): Any = PlaceDataMapper()
}
