/*
 * Koin definition building a FavoriteGroupViewMapper whose two arguments are each resolved by
 * parameter type from the scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.FavoriteGroupViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FavoriteGroupViewMapperDefinition: Scope.(ParametersHolder) -> FavoriteGroupViewMapper = {
    FavoriteGroupViewMapper(get(), get())
}
