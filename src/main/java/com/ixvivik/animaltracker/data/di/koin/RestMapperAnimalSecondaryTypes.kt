/*
 * Edits a Koin bean definition for AnimalRestMapper by appending that class to a new copy of its
 * secondary types list, so lookups by that class match.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.AnimalRestMapper
import org.koin.core.definition.BeanDefinition

object RestMapperAnimalSecondaryTypes : (BeanDefinition<AnimalRestMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<AnimalRestMapper>) {
        definition.secondaryTypes = definition.secondaryTypes + AnimalRestMapper::class
    }

}
