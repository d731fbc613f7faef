/*
 * Option block for a SurveyQuestionAndAnswerEntityJsonMapper definition that replaces
 * secondaryTypes with a new list that also holds SurveyQuestionAndAnswerEntityJsonMapper, so Koin
 * binds that class too.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.local.SurveyQuestionAndAnswerEntityJsonMapper
import org.koin.core.definition.BeanDefinition

internal object SurveyQuestionAndAnswerEntityJsonMapperSecondaryType : (BeanDefinition<SurveyQuestionAndAnswerEntityJsonMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<SurveyQuestionAndAnswerEntityJsonMapper>) {
        definition.secondaryTypes = definition.secondaryTypes + SurveyQuestionAndAnswerEntityJsonMapper::class
    }
}
