/*
 * Immutable event carrying a collection of animals, the data source they came from, and a nullable
 * cache-updated flag.
 */
package com.ixvivik.animaltracker.domain.model.events

import com.ixvivik.animaltracker.domain.interactors.GetMapOverviewContentInteractor
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel

data class LatestAnimalsEvent(
        val animals: Collection<AnimalDomainModel>,
        val cacheWasUpdated: Boolean?,
        val source: GetMapOverviewContentInteractor.DataSource
)
