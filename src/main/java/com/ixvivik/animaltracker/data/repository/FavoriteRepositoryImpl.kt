/*
 * Keeps the set of favorite animal ids in private shared preferences and, for a logged-in user,
 * mirrors each change to a cloud store through a synchronization queue drained by a WorkManager
 * job. Reads go through getFavoriteIds, which returns the device set unless a cloud lookup is
 * requested, the queue is empty and the user is logged in. In that case the cloud list replaces
 * the device set and is written back. setFavoriteState writes to the device first and only then
 * queues the change, so the device copy is ahead of the server until the queue drains.
 */
package com.ixvivik.animaltracker.data.repository

import android.content.Context

import androidx.work.WorkManager

import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.jobs.FavoriteSynchronizationQueue
import com.ixvivik.animaltracker.data.jobs.FavoriteSynchronizationWorker
import com.ixvivik.animaltracker.data.mapper.domain.FavoriteIdDataMapper
import com.ixvivik.animaltracker.data.repository.datastore.DataStoreFactory
import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.interactors.users.UserProfileService
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository
import com.google.common.collect.Sets

import java.util.HashSet

import timber.log.Timber

/**
 * Implementation of {@link FavoriteRepository} to fetch data from the device.
 *
 * @see FavoriteRepository
 */
class FavoriteRepositoryImpl constructor(
        private val context: Context,
        private val favoriteSynchronizationQueue: FavoriteSynchronizationQueue,
        private val dataStoreFactory: DataStoreFactory,
        private val userProfileService: UserProfileService,
        private val favoriteIdDataMapper: FavoriteIdDataMapper
) : FavoriteRepository {

    companion object {
        /**
         * Key inside the "repository" preferences file, shared by getFavoritesFromDevice and
         * persistFavoriteIds.
         */
        private val PREF_FAVORITES = "favorites"
    }

    override fun enrichAnimalsWithFavoriteState(animalsToEnrich: List<AnimalDomainModel>): List<AnimalDomainModel> {
        // Each animal re-reads the favorite set from preferences, so a list of n animals causes n
        // reads.
        return animalsToEnrich.mapNotNull { enrichAnimalWithFavoriteState(it) }
                .toList()
    }

    /**
     * Returns null only for a null animal. A non-null animal must carry a non-null id or the !!
     * throws. The favorite flag comes from the device set only and never from the cloud.
     */
    override fun enrichAnimalWithFavoriteState(animal: AnimalDomainModel?): AnimalDomainModel? {
        return animal
                ?.toBuilder()
                ?.setFavorite(isFavorite(animal.id!!))
                ?.build()
    }

    private fun isFavorite(id: String): Boolean {
        return getFavoriteIds(cloudLookup = false).contains(id)
    }

    @Suppress("UsePropertyAccessSyntax", "UseIfInsteadOfWhen")
    override fun getFavoriteIds(cloudLookup: Boolean): Set<String> {
        // No cloud pull happens while queued jobs remain, so local edits not yet sent are not
        // overwritten by the server list.
        val forcePull = checkPendingJobs(cloudLookup)

        val favoritedAnimals = getFavoritesFromDevice()
        // Network, bad-request, server and unauthorized errors are swallowed. The device set is
        // then returned unchanged, because it is only cleared after the cloud list has been read.
        if (forcePull && userProfileService.isLoggedIn()) {
            try {
                dataStoreFactory.createCloudDataStore()
                        .favoriteAnimals
                        .also {
                            // The cloud list replaces the device set rather than merging with it.
                            // For example, device {a,b} and cloud {b,c} gives {b,c}, which is then
                            // persisted.
                            favoritedAnimals.clear()
                            it.forEach { favorite -> favoritedAnimals.add(favorite.id) }
                        }
                        .also { persistFavoriteIds(favoritedAnimals) }
            } catch (networkConnectionException: NetworkConnectionException) {
                // no-op
            } catch (badRequestException: BadRequestException) {
                // no-op
            } catch (serverErrorException: ServerErrorException) {
                // no-op
            } catch (unauthorizedException: UnauthorizedException) {
                // no-op
            }
        }
        return HashSet(favoritedAnimals)
    }

    @Suppress("UsePropertyAccessSyntax")
    private fun checkPendingJobs(cloudLookup: Boolean): Boolean {
        // The result is true only when cloudLookup is true and the synchronization queue is empty.
        var forcePull = cloudLookup
        if (forcePull && !favoriteSynchronizationQueue.isEmpty()) {
            Timber.d("pending favorite synchronization jobs - lookup only locally for favorites")
            forcePull = false
        }
        if (forcePull) {
            Timber.d("no pending favorite synchronization jobs - lookup online.")
        }
        return forcePull
    }

    override fun setFavoriteState(id: String, favorite: Boolean) {
        // Starts from the device set only, so toggling a favorite never triggers a cloud pull.
        val favorites = getFavoriteIds(cloudLookup = false).toMutableSet()
        if (favorite) {
            if (!favorites.contains(id)) {
                favorites.add(id)
            }
        }

        if (!favorite) {
            if (favorites.contains(id)) {
                favorites.remove(id)
            }
        }
        // The device write happens whether or not the user is logged in.
        persistFavoriteIds(favorites)

        // Every call from a logged-in user queues one entry, POST or DELETE, for this id and
        // schedules another worker run. Changes made while logged out stay local until
        // synchronizeFavorites posts the whole set.
        if (userProfileService.isLoggedIn()) {
            if (favorite) {
                favoriteSynchronizationQueue.enqueue(
                        tag = "POST",
                        favoriteId = id
                )
            } else {
                favoriteSynchronizationQueue.enqueue(
                        tag = "DELETE",
                        favoriteId = id
                )
            }
            WorkManager.getInstance(context).enqueue(FavoriteSynchronizationWorker.favoritesSynchronizationWork())
        }
    }

    @Suppress("UsePropertyAccessSyntax")
    override fun getFavoritesFromDevice(): MutableSet<String> {
        // A missing key yields an empty set. The result is copied into a new mutable set, so
        // callers can change it without touching the instance held by SharedPreferences.
        return context
                .getSharedPreferences("repository", Context.MODE_PRIVATE)
                .getStringSet(PREF_FAVORITES, Sets.newHashSet())
                ?.toMutableSet()
                ?: mutableSetOf<String>()
    }

    private fun persistFavoriteIds(persistedFavoriteIds: Set<String>) {
        // apply updates the in-memory preferences immediately and writes to disk in the
        // background, so the next read sees the new set.
        context.getSharedPreferences("repository", Context.MODE_PRIVATE)
                .edit()
                .putStringSet(PREF_FAVORITES, persistedFavoriteIds)
                .apply()
    }

    @Throws(BaseCheckedException::class)
    override fun postFavoritesForSynchronization(favoriteIds: Collection<String>) {
        // Converts the ids through the mapper and posts them in one call. Cloud errors are not
        // caught here and reach the caller.
        favoriteIdDataMapper.from(favoriteIds)
                .run {
                    dataStoreFactory
                            .createCloudDataStore()
                            .postFavoritesForSynchronization(this)
                }
    }

    @Throws(BaseCheckedException::class)
    override fun deleteFavoriteForSynchronization(favoriteId: String) {
        dataStoreFactory
                .createCloudDataStore()
                .deleteFavoriteForSynchronization(favoriteId)
    }

    override fun synchronizeFavorites() {
        // Queues the entire device set as a single POST entry and schedules the worker. It does
        // not check whether the user is logged in.
        favoriteSynchronizationQueue.enqueue(tag = "POST", favoriteIds = getFavoritesFromDevice())
        WorkManager.getInstance(context).enqueue(FavoriteSynchronizationWorker.favoritesSynchronizationWork())
    }
}
