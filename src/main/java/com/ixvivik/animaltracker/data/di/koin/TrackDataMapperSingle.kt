/*
 * Koin-style factory that builds a TrackDataMapper from a location mapper and an annotation mapper
 * taken from the given scope.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.domain.LocationDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.TrackAnnotationDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.TrackDataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TrackDataMapperSingle : (Scope, ParametersHolder) -> Any {

    /**
     * The parameters are unused. Both mappers must be registered in the scope before this runs, or
     * the lookup throws. Because the return type is Any, callers must cast the result.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): Any = TrackDataMapper(
        scope.get<LocationDataMapper>(),
        scope.get<TrackAnnotationDataMapper>(),
    )
}
