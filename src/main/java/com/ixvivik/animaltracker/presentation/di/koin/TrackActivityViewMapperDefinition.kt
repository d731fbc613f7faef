package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.TrackActivityViewMapper
import org.koin.core.definition.Definition

// Definition of TrackActivityViewMapper
val TrackActivityViewMapperDefinition: Definition<TrackActivityViewMapper> = {
    TrackActivityViewMapper()
}
