/*
 * Lets a Koin definition of InMemoryManufacturerDataStore also answer lookups by that concrete
 * class.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.datastore.InMemoryManufacturerDataStore
import org.koin.core.definition.BeanDefinition

/**
 * Adds the concrete [InMemoryManufacturerDataStore] class to the definition's secondary types.
 */
internal object ManufacturerDataStoreBinding : (BeanDefinition<InMemoryManufacturerDataStore>) -> Unit {
    override fun invoke(definition: BeanDefinition<InMemoryManufacturerDataStore>) {
        // Assigns a new list with the class appended, so applying this twice lists the class
        // twice.
        definition.secondaryTypes = definition.secondaryTypes + InMemoryManufacturerDataStore::class
    }
}
