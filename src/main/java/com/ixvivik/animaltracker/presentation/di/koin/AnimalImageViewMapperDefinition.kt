package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalImageViewMapper
import org.koin.core.definition.Definition

// Definition of AnimalImageViewMapper
val AnimalImageViewMapperDefinition: Definition<AnimalImageViewMapper> = {
    AnimalImageViewMapper()
}
