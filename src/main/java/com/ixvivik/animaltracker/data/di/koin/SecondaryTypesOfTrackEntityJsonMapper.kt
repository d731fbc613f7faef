/*
 * Adds TrackEntityJsonMapper's own class to a Koin bean definition's secondary types.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.local.TrackEntityJsonMapper
import org.koin.core.definition.BeanDefinition

@Suppress("unused")
internal object SecondaryTypesOfTrackEntityJsonMapper : (BeanDefinition<TrackEntityJsonMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<TrackEntityJsonMapper>) {
        // Appends rather than replaces, so a second call adds a duplicate entry.
        definition.secondaryTypes += TrackEntityJsonMapper::class
    }
}
