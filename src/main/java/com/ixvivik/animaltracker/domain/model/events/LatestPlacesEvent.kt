/*
 * Immutable event carrying a collection of places together with the data source they came from,
 * compared by value.
 */
package com.ixvivik.animaltracker.domain.model.events

import com.ixvivik.animaltracker.domain.interactors.GetMapOverviewContentInteractor
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel

data class LatestPlacesEvent(
        val places: Collection<PlaceDomainModel>,
        val source: GetMapOverviewContentInteractor.DataSource
)
