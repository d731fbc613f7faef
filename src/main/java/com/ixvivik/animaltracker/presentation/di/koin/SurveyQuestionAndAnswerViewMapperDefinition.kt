package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.SurveyQuestionAndAnswerViewMapper
import org.koin.core.definition.Definition

// Definition of SurveyQuestionAndAnswerViewMapper
val SurveyQuestionAndAnswerViewMapperDefinition: Definition<SurveyQuestionAndAnswerViewMapper> = {
    SurveyQuestionAndAnswerViewMapper()
}
