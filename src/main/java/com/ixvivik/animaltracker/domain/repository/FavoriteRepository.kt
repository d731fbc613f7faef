/*
 * Contract for animal favorites: setting favorite state, reading ids from device or cloud,
 * synchronizing, and enriching animal models with their favorite state.
 */
package com.ixvivik.animaltracker.domain.repository

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel

interface FavoriteRepository {
    /**
     * The Throws annotation exposes BaseCheckedException as checked to Java callers; Kotlin
     * callers are not forced to handle it.
     */
    @Throws(BaseCheckedException::class)
    fun setFavoriteState(id: String, favorite: Boolean)
    fun getFavoritesFromDevice(): MutableSet<String>
    fun synchronizeFavorites()
    /**
     * The cloudLookup flag selects whether the lookup may go to the cloud.
     */
    fun getFavoriteIds(cloudLookup: Boolean): Set<String>
    fun enrichAnimalWithFavoriteState(animal: AnimalDomainModel?): AnimalDomainModel?
    fun enrichAnimalsWithFavoriteState(animalsToEnrich: List<AnimalDomainModel>): List<AnimalDomainModel>
    @Throws(BaseCheckedException::class)
    fun postFavoritesForSynchronization(favoriteIds: Collection<String>)
    @Throws(BaseCheckedException::class)
    fun deleteFavoriteForSynchronization(favoriteId: String)
}
