/*
 * Koin definition options that bind a bean to FenceViewMapper.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.FenceViewMapper
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object FenceViewMapperOptions : (BeanDefinition<FenceViewMapper>) -> Unit {
    /**
     * Adds FenceViewMapper to the definition's secondary types, changing nothing else.
     */
    override fun invoke(definition: BeanDefinition<FenceViewMapper>) = definition
        .bind<FenceViewMapper>()
}
