/*
 * Koin options lambda that makes a definition resolvable by SurveyQuestionAndAnswerViewMapper, for
 * use as the options argument of a definition.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.SurveyQuestionAndAnswerViewMapper
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object SurveyQuestionAndAnswerViewMapperOptions :
    (BeanDefinition<SurveyQuestionAndAnswerViewMapper>) -> Unit {

    /**
     * bind adds the reified type to the definition's secondary types and returns Unit.
     */
    override fun invoke(definition: BeanDefinition<SurveyQuestionAndAnswerViewMapper>) =
        definition.bind<SurveyQuestionAndAnswerViewMapper>()
}
