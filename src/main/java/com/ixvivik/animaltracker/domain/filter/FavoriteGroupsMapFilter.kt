/*
 * Map filter that keeps only the animals whose id is in the set given at construction; null input
 * yields an empty list.
 */
package com.ixvivik.animaltracker.domain.filter

import com.ixvivik.animaltracker.domain.model.AnimalDomainModel

class FavoriteGroupsMapFilter(private val showAnimalIds: Set<String>) : MapFilter<AnimalDomainModel>() {

    override fun apply(unfiltered: Collection<AnimalDomainModel>?): Collection<AnimalDomainModel> {
        // The matches are collected into a set, so animals that are equal by equals() appear once:
        // two equal models with a kept id give one entry.
        return unfiltered?.filter { showAnimalIds.contains(it.id) }?.toMutableSet() ?: mutableListOf()
    }
}
