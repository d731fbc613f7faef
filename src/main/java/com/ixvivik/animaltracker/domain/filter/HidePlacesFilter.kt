/*
 * Place filter that ignores its input and always returns a new empty list, so no places pass
 * through it, even when the input is non-null.
 */
package com.ixvivik.animaltracker.domain.filter

import com.ixvivik.animaltracker.domain.model.PlaceDomainModel

class HidePlacesFilter : MapFilter<PlaceDomainModel>() {

    override fun apply(unfiltered: Collection<PlaceDomainModel>?): Collection<PlaceDomainModel> {
        return mutableListOf()
    }
}
