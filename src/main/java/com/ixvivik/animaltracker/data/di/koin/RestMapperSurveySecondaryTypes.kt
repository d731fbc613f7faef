/*
 * Edits a Koin bean definition for SurveyRestMapper by appending that class to a new copy of its
 * secondary types list, so lookups by it match.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.SurveyRestMapper
import org.koin.core.definition.BeanDefinition

object RestMapperSurveySecondaryTypes : (BeanDefinition<SurveyRestMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<SurveyRestMapper>) {
        definition.secondaryTypes = definition.secondaryTypes + SurveyRestMapper::class
    }

}
