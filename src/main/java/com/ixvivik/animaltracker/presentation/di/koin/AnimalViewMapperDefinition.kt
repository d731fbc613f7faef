/*
 * Builds an AnimalViewMapper for Koin, filling its three constructor arguments by type from the
 * resolving scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AnimalViewMapperDefinition: Scope.(ParametersHolder) -> AnimalViewMapper = {
    AnimalViewMapper(
        get(),
        get(),
        get()
    )
}
