/*
 * Option block for a SurveyEntityJsonMapper definition that replaces secondaryTypes with a list
 * also holding SurveyEntityJsonMapper, so Koin binds that class too.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.local.SurveyEntityJsonMapper
import org.koin.core.definition.BeanDefinition

internal object SurveyEntityJsonMapperSecondaryType : (BeanDefinition<SurveyEntityJsonMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<SurveyEntityJsonMapper>) {
        definition.secondaryTypes = definition.secondaryTypes + SurveyEntityJsonMapper::class
    }
}
