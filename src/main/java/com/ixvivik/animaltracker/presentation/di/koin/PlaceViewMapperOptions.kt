/*
 * Options lambda that registers a Koin definition under PlaceViewMapper.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceViewMapper
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object PlaceViewMapperOptions : (BeanDefinition<PlaceViewMapper>) -> Unit {
    /**
     * Adding the type lets get<PlaceViewMapper>() resolve this same definition.
     */
    override fun invoke(definition: BeanDefinition<PlaceViewMapper>) = definition
        .bind<PlaceViewMapper>()
}
