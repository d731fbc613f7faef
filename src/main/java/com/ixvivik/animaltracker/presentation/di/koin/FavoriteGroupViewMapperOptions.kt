/*
 * Options for a Koin bean definition, passed where Koin expects an options lambda.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.FavoriteGroupViewMapper
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object FavoriteGroupViewMapperOptions : (BeanDefinition<FavoriteGroupViewMapper>) -> Unit {
    /**
     * Registers FavoriteGroupViewMapper as an extra type this definition answers lookups for.
     */
    override fun invoke(definition: BeanDefinition<FavoriteGroupViewMapper>) = definition
        .bind<FavoriteGroupViewMapper>()
}
