package com.ixvivik.animaltracker.domain.repository

/**
 * Manufacturer repository resolves all available manufacturers.
 */
interface ManufacturerRepository {
  /**
   * Both the list and its entries may be null, so callers must check each level.
   */
  fun getManufacturers(search: String?): List<String?>?
}
