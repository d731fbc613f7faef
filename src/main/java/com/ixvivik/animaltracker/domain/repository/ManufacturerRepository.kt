package com.ixvivik.animaltracker.domain.repository

/**
 * Manufacturer repository resolves all available manufacturers.
 */
interface ManufacturerRepository {
  fun getManufacturers(search: String): List<String>
}
