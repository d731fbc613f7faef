/*
 * Koin-style factory that ignores its scope and parameters and returns a new
 * TrackAnnotationDataMapper, which the track mapper factory then resolves.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.domain.TrackAnnotationDataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TrackAnnotationDataMapperSingle : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, it: ParametersHolder): Any = TrackAnnotationDataMapper()
}
