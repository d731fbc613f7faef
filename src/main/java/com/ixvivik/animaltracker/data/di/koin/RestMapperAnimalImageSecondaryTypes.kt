/*
 * Edits a Koin bean definition for AnimalImageRestMapper by replacing its secondary types list
 * with a copy that has that class appended, so lookups by that class match.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.AnimalImageRestMapper
import org.koin.core.definition.BeanDefinition

object RestMapperAnimalImageSecondaryTypes : (BeanDefinition<AnimalImageRestMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<AnimalImageRestMapper>) {
        definition.secondaryTypes = definition.secondaryTypes + AnimalImageRestMapper::class
    }

}
