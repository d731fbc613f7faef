/*
 * Option block for a SpeciesEntityJsonMapper definition that replaces secondaryTypes with a list
 * also holding SpeciesEntityJsonMapper, so Koin binds that class too.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.local.SpeciesEntityJsonMapper
import org.koin.core.definition.BeanDefinition

internal object SpeciesEntityJsonMapperSecondaryType : (BeanDefinition<SpeciesEntityJsonMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<SpeciesEntityJsonMapper>) {
        definition.secondaryTypes = definition.secondaryTypes + SpeciesEntityJsonMapper::class
    }
}
