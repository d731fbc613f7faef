/*
 * Map filter that keeps only animals with isPrivateAnimal set, in input order; null input yields
 * an empty list.
 */
package com.ixvivik.animaltracker.domain.filter

import com.ixvivik.animaltracker.domain.model.AnimalDomainModel

class PrivateAnimalsOnlyMapFilter : MapFilter<AnimalDomainModel>() {

    /**
     * The return type is narrowed to List, which filter already produces.
     */
    override fun apply(unfiltered: Collection<AnimalDomainModel>?): List<AnimalDomainModel> {
        return unfiltered?.filter { it.isPrivateAnimal } ?: mutableListOf()
    }
}
