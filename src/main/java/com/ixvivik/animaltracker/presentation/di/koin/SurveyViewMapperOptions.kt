/*
 * Koin definition options binding a bean to SurveyViewMapper.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.SurveyViewMapper
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object SurveyViewMapperOptions : (BeanDefinition<SurveyViewMapper>) -> Unit {
    /**
     * Adds the type to the definition's secondary bindings and nothing more.
     */
    override fun invoke(definition: BeanDefinition<SurveyViewMapper>) = definition
        .bind<SurveyViewMapper>()
}
