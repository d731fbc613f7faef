/*
 * Builds a new `FavoriteSynchronizationJob` for each call from the repository and queue passed in,
 * and holds no state itself.
 */
package com.ixvivik.animaltracker.data.jobs

import com.ixvivik.animaltracker.domain.repository.FavoriteRepository

class JobFactory {

    fun createFavoriteSynchronizationJob(favoriteRepository: FavoriteRepository, favoriteSynchronizationQueue: FavoriteSynchronizationQueue) =
            FavoriteSynchronizationJob(favoriteRepository, favoriteSynchronizationQueue)
}
