/*
 * Adds LogSystemIdentifierProvider as a secondary type on the Koin definition of
 * AnimalTrackerLogSystemIdentifierProvider, so a lookup by that type resolves to this definition.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.data.logging.LogSystemIdentifierProvider
import com.ixvivik.animaltracker.presentation.logging.AnimalTrackerLogSystemIdentifierProvider
import org.koin.core.definition.BeanDefinition

internal object AnimalTrackerLogSystemIdentifierProviderBinding :
    Function1<BeanDefinition<AnimalTrackerLogSystemIdentifierProvider>, Unit> {
    override fun invoke(definition: BeanDefinition<AnimalTrackerLogSystemIdentifierProvider>) {
        // Appends to the existing secondary types, so any already bound stay in place.
        definition.secondaryTypes = definition.secondaryTypes + LogSystemIdentifierProvider::class
    }
}
