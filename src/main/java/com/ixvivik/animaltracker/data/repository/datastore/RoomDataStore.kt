/*
 * Declares local storage for animals and places, where whole-list saves are suspend functions
 * while loads, lookups and clears are plain blocking calls.
 */
package com.ixvivik.animaltracker.data.repository.datastore

import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel

interface RoomDataStore {

    suspend fun saveAnimals(animals: List<AnimalDomainModel>)
    fun loadAnimals(): List<AnimalDomainModel>
    fun loadAnimal(animalId: String): AnimalDomainModel?
    fun clearAllAnimals(): Boolean
    fun cleanUpAnimalsNotIn(animalIds: Set<String>): Boolean
    fun loadAnimals(ids: Set<String>): Collection<AnimalDomainModel>

    suspend fun savePlaces(places: List<PlaceDomainModel>)
    fun loadPlaces(): List<PlaceDomainModel>
    fun clearAllPlaces(): Boolean

}
