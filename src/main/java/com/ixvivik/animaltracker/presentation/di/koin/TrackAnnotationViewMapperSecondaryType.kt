package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.TrackAnnotationViewMapper
import org.koin.core.definition.BeanDefinition

// Binds TrackAnnotationViewMapper as a secondary type of the definition
val TrackAnnotationViewMapperSecondaryType: (BeanDefinition<TrackAnnotationViewMapper>) -> Unit = {
    it.secondaryTypes = it.secondaryTypes + TrackAnnotationViewMapper::class
}
