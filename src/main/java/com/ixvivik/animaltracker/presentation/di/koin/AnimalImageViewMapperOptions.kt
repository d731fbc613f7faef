/*
 * Supplies Koin definition options that make a bean resolvable as AnimalImageViewMapper.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalImageViewMapper
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object AnimalImageViewMapperOptions : (BeanDefinition<AnimalImageViewMapper>) -> Unit {
    /**
     * Adds the mapper type to the definition's secondary bindings; returns Unit.
     */
    override fun invoke(definition: BeanDefinition<AnimalImageViewMapper>) = definition
        .bind<AnimalImageViewMapper>()
}
