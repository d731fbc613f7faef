/*
 * Supplies Koin-style definition lambdas with a new SurveyQuestionAndAnswerEntityJsonMapper
 * instance, built without dependencies.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.local.SurveyQuestionAndAnswerEntityJsonMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
object SurveyQuestionAndAnswerEntityJsonMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Scope and params are ignored, so every call builds a separate mapper.
        return SurveyQuestionAndAnswerEntityJsonMapper()
    }
}
