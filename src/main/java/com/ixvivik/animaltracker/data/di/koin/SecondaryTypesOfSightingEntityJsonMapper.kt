/*
 * Adds SightingEntityJsonMapper's own class to a Koin bean definition's list of secondary types.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.local.SightingEntityJsonMapper
import org.koin.core.definition.BeanDefinition

@Suppress("unused")
internal object SecondaryTypesOfSightingEntityJsonMapper : (BeanDefinition<SightingEntityJsonMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<SightingEntityJsonMapper>) {
        // Appends rather than replaces, so a second call adds a duplicate entry.
        definition.secondaryTypes += SightingEntityJsonMapper::class
    }
}
