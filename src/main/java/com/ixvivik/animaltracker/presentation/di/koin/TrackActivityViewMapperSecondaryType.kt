package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.TrackActivityViewMapper
import org.koin.core.definition.BeanDefinition

// Binds TrackActivityViewMapper as a secondary type of the definition
val TrackActivityViewMapperSecondaryType: (BeanDefinition<TrackActivityViewMapper>) -> Unit = {
    it.secondaryTypes = it.secondaryTypes + TrackActivityViewMapper::class
}
