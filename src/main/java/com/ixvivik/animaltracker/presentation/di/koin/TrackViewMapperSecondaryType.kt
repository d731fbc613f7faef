package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.TrackViewMapper
import org.koin.core.definition.BeanDefinition

// Binds TrackViewMapper as a secondary type of the definition
val TrackViewMapperSecondaryType: (BeanDefinition<TrackViewMapper>) -> Unit = {
    it.secondaryTypes = it.secondaryTypes + TrackViewMapper::class
}
