/*
 * Edits a Koin bean definition for SurveyQuestionAndAnswerRestMapper by appending that class to a
 * new copy of its secondary types list.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.SurveyQuestionAndAnswerRestMapper
import org.koin.core.definition.BeanDefinition

object RestMapperSurveyQuestionAndAnswerSecondaryTypes : (BeanDefinition<SurveyQuestionAndAnswerRestMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<SurveyQuestionAndAnswerRestMapper>) {
        // List plus does not remove duplicates, so each call adds the class once more.
        definition.secondaryTypes = definition.secondaryTypes + SurveyQuestionAndAnswerRestMapper::class
    }
}
