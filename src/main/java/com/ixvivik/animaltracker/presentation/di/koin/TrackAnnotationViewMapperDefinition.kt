package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.TrackAnnotationViewMapper
import org.koin.core.definition.Definition

// Definition of TrackAnnotationViewMapper
val TrackAnnotationViewMapperDefinition: Definition<TrackAnnotationViewMapper> = {
    TrackAnnotationViewMapper()
}
