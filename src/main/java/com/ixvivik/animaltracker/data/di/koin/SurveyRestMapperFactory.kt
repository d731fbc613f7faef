/*
 * Builds a SurveyRestMapper around a SurveyQuestionAndAnswerRestMapper taken from the Koin scope;
 * callers get the result typed as Any.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.SurveyQuestionAndAnswerRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SurveyRestMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SurveyRestMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // This is resolved on every invoke; if the scope has no definition for this type, get
        // throws and no SurveyRestMapper is built.
        val surveyQuestionAndAnswerRestMapper: SurveyQuestionAndAnswerRestMapper = scope.get()
        return SurveyRestMapper(surveyQuestionAndAnswerRestMapper)
    }
}
