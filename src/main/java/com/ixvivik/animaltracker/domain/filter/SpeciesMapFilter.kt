package com.ixvivik.animaltracker.domain.filter

import com.ixvivik.animaltracker.domain.model.AnimalDomainModel

/**
 * Keeps only animals whose species id is in speciesIds; animals without a species are dropped.
 */
class SpeciesMapFilter(private val speciesIds: Set<String>) : MapFilter<AnimalDomainModel>() {

    override fun apply(unfiltered: Collection<AnimalDomainModel>?): Collection<AnimalDomainModel> {
        // An animal without a species has a null id and is never in speciesIds. An empty
        // speciesIds drops every animal.
        return unfiltered?.filter { speciesIds.contains(it.specie?.id) } ?: mutableListOf()
    }
}
