/*
 * Registers InMemoryProjectDataStore as an extra type on the Koin definition it receives.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.datastore.InMemoryProjectDataStore
import org.koin.core.definition.BeanDefinition

/**
 * Adds the concrete [InMemoryProjectDataStore] class to the definition's secondary types.
 */
internal object ProjectDataStoreBinding : (BeanDefinition<InMemoryProjectDataStore>) -> Unit {
    override fun invoke(definition: BeanDefinition<InMemoryProjectDataStore>) {
        // The plus builds a fresh list and appends without checking for an existing entry.
        definition.secondaryTypes = definition.secondaryTypes + InMemoryProjectDataStore::class
    }
}
