/*
 * Koin definition returning a new LocationViewMapper built with no dependencies from the scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.LocationViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LocationViewMapperDefinition: Scope.(ParametersHolder) -> LocationViewMapper = { LocationViewMapper() }
