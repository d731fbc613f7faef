/*
 * Adds AnimalEntityJsonMapper's own class to a Koin bean definition's secondary types.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.local.AnimalEntityJsonMapper
import org.koin.core.definition.BeanDefinition

@Suppress("unused")
internal object SecondaryTypesOfAnimalEntityJsonMapper : (BeanDefinition<AnimalEntityJsonMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<AnimalEntityJsonMapper>) {
        // Appends rather than replaces, so a second call adds a duplicate entry.
        definition.secondaryTypes += AnimalEntityJsonMapper::class
    }
}
