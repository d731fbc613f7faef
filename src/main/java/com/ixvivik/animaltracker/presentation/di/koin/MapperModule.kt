/*
 * Registers the presentation layer's view mappers with the Koin container as singletons, so any
 * component that asks Koin for one of these mapper types gets one shared instance. The
 * registrations only take effect once this module is among the modules loaded when Koin starts.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalImageViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.BlogPostViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.FavoriteGroupViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.FavoritesViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.FenceTriggerConfigurationViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.FenceViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.LocationViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.MapTypeMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceReportViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.SightingViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.SpecieViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.SurveyQuestionAndAnswerViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.SurveyViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.TrackActivityViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.TrackAnnotationViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.TrackViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.UserProfileViewMapper

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Each singleOf takes a constructor reference, and Koin fills every constructor parameter from the
 * container. A mapper that needs another mapper or service therefore resolves only if that
 * dependency is also declared in a loaded module. Each instance is created on first request and
 * then reused.
 */
val mapperModule = module {
    singleOf(::AnimalImageViewMapper)
    singleOf(::AnimalViewMapper)
    singleOf(::BlogPostViewMapper)
    singleOf(::FavoritesViewMapper)
    singleOf(::FavoriteGroupViewMapper)
    singleOf(::FenceViewMapper)
    singleOf(::FenceTriggerConfigurationViewMapper)
    singleOf(::LocationViewMapper)
    singleOf(::MapTypeMapper)
    singleOf(::PlaceReportViewMapper)
    singleOf(::PlaceViewMapper)
    singleOf(::SightingViewMapper)
    singleOf(::SpecieViewMapper)
    singleOf(::SurveyQuestionAndAnswerViewMapper)
    singleOf(::SurveyViewMapper)
    singleOf(::TrackActivityViewMapper)
    singleOf(::TrackAnnotationViewMapper)
    singleOf(::TrackViewMapper)
    // The order of these declarations does not affect resolution, because Koin looks up
    // dependencies when an instance is first requested rather than in the order they are declared.
    singleOf(::UserProfileViewMapper)
}
