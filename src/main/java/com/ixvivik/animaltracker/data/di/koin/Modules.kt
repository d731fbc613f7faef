/*
 * Registers the data-layer mapper classes with Koin so they can be injected wherever mappers
 * between data and domain models are needed. The module only takes effect once it is passed to
 * Koin at startup or loaded later, and each mapper is then built on first request.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.domain.AnimalDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.AnimalImageDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.BlogPostDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.FavoriteIdDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.LocationDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.PlaceDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.PlaceReportDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.SightingDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.SignUpResultDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.SpecieDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.SurveyDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.SurveyQuestionAndAnswerDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.TagReportDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.TrackActivityDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.TrackAnnotationDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.TrackDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.UserProfileDataMapper
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * singleOf uses each constructor reference and fills any constructor parameters from definitions
 * Koin already has loaded, so a mapper that takes dependencies fails at creation if those are not
 * registered.
 */
val dataMapperModule = module {
    // Each single is created once per Koin context and then shared, so the order of these lines
    // does not matter.
    singleOf(::AnimalDataMapper)
    singleOf(::AnimalImageDataMapper)
    singleOf(::BlogPostDataMapper)
    singleOf(::FavoriteIdDataMapper)
    singleOf(::LocationDataMapper)
    singleOf(::PlaceDataMapper)
    singleOf(::PlaceReportDataMapper)
    singleOf(::SightingDataMapper)
    singleOf(::SignUpResultDataMapper)
    singleOf(::SpecieDataMapper)
    singleOf(::SurveyDataMapper)
    singleOf(::SurveyQuestionAndAnswerDataMapper)
    singleOf(::TagReportDataMapper)
    singleOf(::TrackActivityDataMapper)
    singleOf(::TrackAnnotationDataMapper)
    singleOf(::TrackDataMapper)
    singleOf(::UserProfileDataMapper)
}
