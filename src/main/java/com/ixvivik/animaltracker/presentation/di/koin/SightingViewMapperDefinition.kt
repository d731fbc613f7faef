package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.SightingViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.SurveyViewMapper
import org.koin.core.definition.Definition

// Definition of SightingViewMapper
val SightingViewMapperDefinition: Definition<SightingViewMapper> = {
    SightingViewMapper(get<SurveyViewMapper>())
}
