/*
 * Adds TrackOfAnimalEntityJsonMapper's own class to a Koin bean definition's list of secondary
 * types.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.local.TrackOfAnimalEntityJsonMapper
import org.koin.core.definition.BeanDefinition

@Suppress("unused")
internal object SecondaryTypesOfTrackOfAnimalEntityJsonMapper : (BeanDefinition<TrackOfAnimalEntityJsonMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<TrackOfAnimalEntityJsonMapper>) {
        // Appends rather than replaces the existing list, so a second call adds a duplicate entry.
        definition.secondaryTypes += TrackOfAnimalEntityJsonMapper::class
    }
}
