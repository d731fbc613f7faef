/*
 * Function object handed to a Koin definition to register it under LocationViewMapper.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.LocationViewMapper
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object LocationViewMapperOptions : (BeanDefinition<LocationViewMapper>) -> Unit {
    /**
     * Only adds a binding; scope and eager creation are left as the definition sets them.
     */
    override fun invoke(definition: BeanDefinition<LocationViewMapper>) = definition
        .bind<LocationViewMapper>()
}
