package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceReportViewMapper
import org.koin.core.definition.Definition

// Definition of PlaceReportViewMapper
val PlaceReportViewMapperDefinition: Definition<PlaceReportViewMapper> = {
    PlaceReportViewMapper()
}
