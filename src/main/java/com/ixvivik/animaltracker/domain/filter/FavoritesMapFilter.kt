package com.ixvivik.animaltracker.domain.filter

import com.ixvivik.animaltracker.domain.model.AnimalDomainModel

/**
 * Keeps only animals marked as favorite, preserving input order.
 */
class FavoritesMapFilter : MapFilter<AnimalDomainModel>() {

    /**
     * Returns a new list; the input collection is not modified.
     */
    override fun apply(unfiltered: Collection<AnimalDomainModel>?): Collection<AnimalDomainModel> {
        // Null input yields an empty list rather than null.
        return unfiltered?.filter { it.isFavorite } ?: mutableListOf()
    }
}
