package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.FavoritesViewMapper
import org.koin.core.definition.BeanDefinition

// Binds FavoritesViewMapper as a secondary type of the definition
val FavoritesViewMapperSecondaryType: (BeanDefinition<FavoritesViewMapper>) -> Unit = {
    it.secondaryTypes = it.secondaryTypes + FavoritesViewMapper::class
}
