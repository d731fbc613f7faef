/*
 * Edits a Koin bean definition for SightingRestMapper by appending that class to a new copy of its
 * secondary types list, so lookups by it match.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.SightingRestMapper
import org.koin.core.definition.BeanDefinition

object RestMapperSightingSecondaryTypes : (BeanDefinition<SightingRestMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<SightingRestMapper>) {
        definition.secondaryTypes = definition.secondaryTypes + SightingRestMapper::class
    }
}
