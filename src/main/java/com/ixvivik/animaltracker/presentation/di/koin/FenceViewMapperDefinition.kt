/*
 * Koin definition building a FenceViewMapper, injecting its one dependency from the scope by
 * constructor parameter type.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.FenceViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FenceViewMapperDefinition: Scope.(ParametersHolder) -> FenceViewMapper = {
    FenceViewMapper(
        get()
    )
}
