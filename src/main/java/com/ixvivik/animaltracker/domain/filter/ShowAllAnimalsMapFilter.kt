/*
 * Returns the given animal collection itself as the filter result, or a new empty mutable list
 * when it is null.
 */
package com.ixvivik.animaltracker.domain.filter

import com.ixvivik.animaltracker.domain.model.AnimalDomainModel

/**
 * Lets every animal pass.
 */
class ShowAllAnimalsMapFilter : MapFilter<AnimalDomainModel>() {

    override fun apply(unfiltered: Collection<AnimalDomainModel>?): Collection<AnimalDomainModel> {
        return unfiltered ?: mutableListOf()
    }
}
