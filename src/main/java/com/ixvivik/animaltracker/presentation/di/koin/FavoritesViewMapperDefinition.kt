/*
 * Koin definition for FavoritesViewMapper; its single argument is resolved by type through get()
 * on the receiving scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.FavoritesViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FavoritesViewMapperDefinition: Scope.(ParametersHolder) -> FavoritesViewMapper = {
    FavoritesViewMapper(
        get()
    )
}
