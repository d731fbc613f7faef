package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.SurveyQuestionAndAnswerViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.SurveyViewMapper
import org.koin.core.definition.Definition

// Definition of SurveyViewMapper
val SurveyViewMapperDefinition: Definition<SurveyViewMapper> = {
    SurveyViewMapper(get<SurveyQuestionAndAnswerViewMapper>())
}
