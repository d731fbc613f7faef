/*
 * Koin-style factory that takes a scope and parameters, ignores both, and returns a new
 * AnimalImageDataMapper with no dependencies.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.domain.AnimalImageDataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AnimalImageDataMapperSingle : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, it: ParametersHolder): Any = AnimalImageDataMapper()
}
