/*
 * Koin definition options, usable as an options argument, binding the bean as SightingViewMapper.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.SightingViewMapper
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object SightingViewMapperOptions : (BeanDefinition<SightingViewMapper>) -> Unit {
    /**
     * Only the secondary binding is touched; creation and scope come from the definition.
     */
    override fun invoke(definition: BeanDefinition<SightingViewMapper>) = definition
        .bind<SightingViewMapper>()
}
