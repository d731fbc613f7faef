/*
 * Serves a fixed in-memory list of manufacturers, filtered by a free-text search.
 */
package com.ixvivik.animaltracker.data.repository.datastore

import com.ixvivik.animaltracker.data.model.memory.Manufacturer

class InMemoryManufacturerDataStore {

    private val manufacturers = listOf(
        Manufacturer("CTT"),
        Manufacturer("Druid"),
        Manufacturer("E-OBS"),
        Manufacturer("Ecotone"),
        Manufacturer("Followit"),
        Manufacturer("GeoTrak"),
        Manufacturer("ICARUS"),
        Manufacturer("Intricode"),
        Manufacturer("KoEco"),
        Manufacturer("Lotek"),
        Manufacturer("Microwave"),
        Manufacturer("Movetech"),
        Manufacturer("MPIAB"),
        Manufacturer("NorthStar"),
        Manufacturer("Ornitela")
    )

    /**
     * The search is split on single spaces, and a manufacturer is kept only if its name contains
     * every term, ignoring case; e.g. a name Abcdef matches "cd AB" but not "cd x". An empty
     * search gives one empty term, which every name contains, so all manufacturers come back.
     */
    fun getManufacturers(search: String): List<Manufacturer> =
        search.split(" ").let { searchTerms ->
            manufacturers.filter { manufacturer ->
                searchTerms.all { searchTerm ->
                    manufacturer.name.contains(
                        searchTerm,
                        ignoreCase = true
                    )
                }
            }
        }
}
