package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.LocationViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.TrackAnnotationViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.TrackViewMapper
import org.koin.core.definition.Definition

// Definition of TrackViewMapper
val TrackViewMapperDefinition: Definition<TrackViewMapper> = {
    TrackViewMapper(get<LocationViewMapper>(), get<AnimalViewMapper>(), get<TrackAnnotationViewMapper>())
}
