/*
 * Registers the REST mappers and BaseJsonApiMapper in one Koin module, so each is built lazily on
 * its first request and that single instance is then shared by every class that injects it.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.BaseJsonApiMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.AnimalImageRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.AnimalRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.BlogPostRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.FavoriteRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.LocationRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.PlaceReportRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.PlaceRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SightingRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SpeciesRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SurveyQuestionAndAnswerRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SurveyRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.TagReportRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.TrackRestMapper

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Koin module providing the REST mappers as singletons.
 */
val restMapperModule = module {

    // singleOf takes a constructor reference and fills each constructor parameter through get(),
    // so any dependencies these mappers have must be declared in a module loaded alongside this
    // one; the empty trailing block sets no options.
    singleOf(::AnimalImageRestMapper) { }
    singleOf(::AnimalRestMapper) { }
    singleOf(::BlogPostRestMapper) { }
    singleOf(::FavoriteRestMapper) { }
    singleOf(::LocationRestMapper) { }
    singleOf(::PlaceReportRestMapper) { }
    singleOf(::PlaceRestMapper) { }
    singleOf(::SightingRestMapper) { }
    singleOf(::SpeciesRestMapper) { }
    singleOf(::SurveyQuestionAndAnswerRestMapper) { }
    singleOf(::SurveyRestMapper) { }
    singleOf(::TagReportRestMapper) { }
    singleOf(::TrackRestMapper) { }
    // This is built with a plain no-argument constructor call instead of singleOf, so it takes
    // nothing from the container.
    single { BaseJsonApiMapper() }
}
