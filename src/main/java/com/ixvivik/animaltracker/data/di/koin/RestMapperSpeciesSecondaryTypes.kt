/*
 * Edits a Koin bean definition for SpeciesRestMapper by appending that class to a new copy of its
 * secondary types list, so lookups by it match.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.SpeciesRestMapper
import org.koin.core.definition.BeanDefinition

object RestMapperSpeciesSecondaryTypes : (BeanDefinition<SpeciesRestMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<SpeciesRestMapper>) {
        definition.secondaryTypes = definition.secondaryTypes + SpeciesRestMapper::class
    }
}
