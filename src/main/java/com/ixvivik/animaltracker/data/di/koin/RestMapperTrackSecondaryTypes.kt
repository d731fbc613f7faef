/*
 * Edits a Koin bean definition for TrackRestMapper by appending that class to a new copy of its
 * secondary types list, so lookups by it match.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.TrackRestMapper
import org.koin.core.definition.BeanDefinition

object RestMapperTrackSecondaryTypes : (BeanDefinition<TrackRestMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<TrackRestMapper>) {
        definition.secondaryTypes = definition.secondaryTypes + TrackRestMapper::class
    }
}
