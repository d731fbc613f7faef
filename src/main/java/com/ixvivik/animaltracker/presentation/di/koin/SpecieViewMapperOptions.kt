/*
 * Function object for Koin definitions that binds the bean to SpecieViewMapper.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.SpecieViewMapper
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object SpecieViewMapperOptions : (BeanDefinition<SpecieViewMapper>) -> Unit {
    /**
     * Records SpecieViewMapper as an extra type this definition satisfies.
     */
    override fun invoke(definition: BeanDefinition<SpecieViewMapper>) = definition
        .bind<SpecieViewMapper>()
}
