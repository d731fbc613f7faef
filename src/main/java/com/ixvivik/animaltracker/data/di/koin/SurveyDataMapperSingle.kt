/*
 * Koin-style factory that builds a SurveyDataMapper around a SurveyQuestionAndAnswerDataMapper
 * taken from the given scope.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.domain.SurveyDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.SurveyQuestionAndAnswerDataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SurveyDataMapperSingle : (Scope, ParametersHolder) -> Any {

    /**
     * The parameters are unused. The lookup throws if no question-and-answer mapper is registered
     * in the scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): Any =
        SurveyDataMapper(scope.get<SurveyQuestionAndAnswerDataMapper>())
}
