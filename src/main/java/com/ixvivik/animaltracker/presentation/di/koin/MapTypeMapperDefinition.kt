/*
 * Koin definition that constructs a MapTypeMapper without arguments, taking nothing from the
 * scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.MapTypeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MapTypeMapperDefinition: Scope.(ParametersHolder) -> MapTypeMapper = {
    MapTypeMapper()
}
