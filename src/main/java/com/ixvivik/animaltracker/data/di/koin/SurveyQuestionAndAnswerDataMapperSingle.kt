/*
 * Koin-style factory that ignores its scope and parameters and returns a new
 * SurveyQuestionAndAnswerDataMapper, which the survey mapper factory then resolves.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.domain.SurveyQuestionAndAnswerDataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SurveyQuestionAndAnswerDataMapperSingle : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, it: ParametersHolder): Any =
        SurveyQuestionAndAnswerDataMapper()
}
