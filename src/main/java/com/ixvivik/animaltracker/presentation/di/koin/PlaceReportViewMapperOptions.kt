/*
 * Koin definition options binding a bean to PlaceReportViewMapper for lookups by that type.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceReportViewMapper
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object PlaceReportViewMapperOptions : (BeanDefinition<PlaceReportViewMapper>) -> Unit {
    /**
     * Appends the reified type to the definition's secondary types; result is Unit.
     */
    override fun invoke(definition: BeanDefinition<PlaceReportViewMapper>) = definition
        .bind<PlaceReportViewMapper>()
}
