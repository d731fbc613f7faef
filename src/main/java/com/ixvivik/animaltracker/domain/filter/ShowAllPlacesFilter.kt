/*
 * Place filter that returns the given collection instance itself, unchanged; only null input is
 * replaced by a new empty list.
 */
package com.ixvivik.animaltracker.domain.filter

import com.ixvivik.animaltracker.domain.model.PlaceDomainModel

class ShowAllPlacesFilter : MapFilter<PlaceDomainModel>() {

    override fun apply(unfiltered: Collection<PlaceDomainModel>?): Collection<PlaceDomainModel> {
        return unfiltered ?: mutableListOf()
    }
}
