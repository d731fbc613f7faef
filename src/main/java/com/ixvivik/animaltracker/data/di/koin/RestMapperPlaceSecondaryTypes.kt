/*
 * Edits a Koin bean definition for PlaceRestMapper by appending that class to a new copy of its
 * secondary types list, so lookups by it match.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.PlaceRestMapper
import org.koin.core.definition.BeanDefinition

object RestMapperPlaceSecondaryTypes : (BeanDefinition<PlaceRestMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<PlaceRestMapper>) {
        definition.secondaryTypes = definition.secondaryTypes + PlaceRestMapper::class
    }

}
