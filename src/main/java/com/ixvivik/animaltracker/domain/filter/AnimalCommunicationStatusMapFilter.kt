/*
 * Narrows a collection of animals for the map by their communication status, using the filter type
 * given at construction; a null input yields a new empty mutable list, so apply never returns
 * null.
 */
package com.ixvivik.animaltracker.domain.filter

import com.ixvivik.animaltracker.domain.model.AnimalCommunicationStatus
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.domain.model.FilterType

/**
 * Keeps animals by their communication status: COMMUNICATION_STATUS_ACTIVE keeps active ones,
 * COMMUNICATION_STATUS_ACTIVE_OR_INACTIVE drops lost ones, any other type keeps all.
 */
class AnimalCommunicationStatusMapFilter(private val filterType: FilterType?) : MapFilter<AnimalDomainModel>() {

    override fun apply(unfiltered: Collection<AnimalDomainModel>?): Collection<AnimalDomainModel> {
        val animals = unfiltered ?: return mutableListOf()
        // A null filterType falls to the else branch, which hands back the input collection itself
        // rather than a filtered copy.
        return when (filterType) {
            FilterType.COMMUNICATION_STATUS_ACTIVE ->
                animals.filter { it.animalCommunicationStatus == AnimalCommunicationStatus.ACTIVE }
            FilterType.COMMUNICATION_STATUS_ACTIVE_OR_INACTIVE ->
                animals.filter {
                    it.animalCommunicationStatus == AnimalCommunicationStatus.ACTIVE
                            || it.animalCommunicationStatus == AnimalCommunicationStatus.INACTIVE
                }
            else -> animals
        }
    }
}
