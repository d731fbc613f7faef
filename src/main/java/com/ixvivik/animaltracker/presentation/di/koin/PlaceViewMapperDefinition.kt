package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceViewMapper
import org.koin.core.definition.Definition

// Definition of PlaceViewMapper
val PlaceViewMapperDefinition: Definition<PlaceViewMapper> = {
    PlaceViewMapper()
}
