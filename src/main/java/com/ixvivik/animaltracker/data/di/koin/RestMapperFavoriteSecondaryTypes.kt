/*
 * Edits a Koin bean definition for FavoriteRestMapper by appending that class to a new copy of its
 * secondary types list, so lookups by it match.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.FavoriteRestMapper
import org.koin.core.definition.BeanDefinition

object RestMapperFavoriteSecondaryTypes : (BeanDefinition<FavoriteRestMapper>) -> Unit {

    override fun invoke(definition: BeanDefinition<FavoriteRestMapper>) {
        definition.secondaryTypes = definition.secondaryTypes + FavoriteRestMapper::class
    }

}
