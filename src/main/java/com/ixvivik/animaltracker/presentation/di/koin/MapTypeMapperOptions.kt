/*
 * Options lambda for a Koin definition that adds MapTypeMapper as a lookup type.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.MapTypeMapper
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object MapTypeMapperOptions : (BeanDefinition<MapTypeMapper>) -> Unit {
    /**
     * bind changes no scope, qualifier or start-up behaviour of the definition.
     */
    override fun invoke(definition: BeanDefinition<MapTypeMapper>) = definition
        .bind<MapTypeMapper>()
}
