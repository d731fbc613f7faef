/*
 * Builds a TrackRestMapper from a LocationRestMapper and an Android Context, both resolved from
 * the Koin scope, and returns it typed as Any.
 */
package com.ixvivik.animaltracker.data.di.koin

import android.content.Context
import com.ixvivik.animaltracker.data.mapper.net.v1_0.LocationRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.TrackRestMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TrackRestMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Both dependencies are resolved by type on every invoke, so each must have a definition
        // in the scope; if either is missing, get throws before construction.
        val locationRestMapper: LocationRestMapper = scope.get()
        val context: Context = scope.get()
        return TrackRestMapper(locationRestMapper, context)
    }
}
