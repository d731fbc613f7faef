/*
 * Registers each local entity JSON mapper class as a Koin singleton in the module passed to
 * invoke. Every mapper is registered under its concrete class only, so callers must request that
 * class, and no instance exists until one is first resolved.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.local.AnimalEntityJsonMapper
import com.ixvivik.animaltracker.data.mapper.local.PostEntityJsonMapper
import com.ixvivik.animaltracker.data.mapper.local.ReportEntityJsonMapper
import com.ixvivik.animaltracker.data.mapper.local.SightingEntityJsonMapper
import com.ixvivik.animaltracker.data.mapper.local.SpeciesEntityJsonMapper
import com.ixvivik.animaltracker.data.mapper.local.SurveyEntityJsonMapper
import com.ixvivik.animaltracker.data.mapper.local.SurveyQuestionAndAnswerEntityJsonMapper
import com.ixvivik.animaltracker.data.mapper.local.TagReportEntityJsonMapper
import com.ixvivik.animaltracker.data.mapper.local.TrackEntityJsonMapper
import com.ixvivik.animaltracker.data.mapper.local.TrackOfAnimalEntityJsonMapper
import com.ixvivik.animaltracker.data.mapper.local.UserProfileEntityJsonMapper

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

internal object LocalJsonMapperModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // singleOf fills each constructor parameter with get(), so each mapper's dependencies
            // must be registered somewhere in the same Koin application; their order of
            // registration here does not matter, since lookup happens at creation.
            singleOf(::AnimalEntityJsonMapper)
            singleOf(::PostEntityJsonMapper)
            singleOf(::ReportEntityJsonMapper)
            singleOf(::SightingEntityJsonMapper)
            singleOf(::SpeciesEntityJsonMapper)
            singleOf(::SurveyEntityJsonMapper)
            singleOf(::SurveyQuestionAndAnswerEntityJsonMapper)
            singleOf(::TagReportEntityJsonMapper)
            singleOf(::TrackEntityJsonMapper)
            singleOf(::TrackOfAnimalEntityJsonMapper)
            singleOf(::UserProfileEntityJsonMapper)
        }
    }
}
