/*
 * Looks up manufacturers in an in-memory store by a search string and returns only their names, in
 * the order the store gives them.
 */
package com.ixvivik.animaltracker.data.repository

import com.ixvivik.animaltracker.data.repository.datastore.InMemoryManufacturerDataStore
import com.ixvivik.animaltracker.domain.repository.ManufacturerRepository

/**
 * Fetches manufacturers from an {@link InMemoryManufacturerDataStore}
 */
class ManufacturerRepositoryImpl constructor(
        private val manufacturerDataStore: InMemoryManufacturerDataStore
) : ManufacturerRepository {

    override fun getManufacturers(search: String): List<String> =
            manufacturerDataStore.getManufacturers(search).map { it.name }.toList()
}
