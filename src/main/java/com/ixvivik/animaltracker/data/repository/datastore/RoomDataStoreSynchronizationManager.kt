/*
 * Keeps a local Room copy of the animal and place lists in step with whatever data store the
 * factory picks, and returns the stored result either blocking or by posting events on the bus.
 * Animal fetches are incremental: the time of the last fetch and the private-or-public scope of
 * the last request sit in shared preferences. A later request sends that time only when its scope
 * matches the stored one. When the response carries a set of active ids, Room is checked against
 * it and gets one full refetch if any id is missing. Places are always replaced as a whole.
 */
package com.ixvivik.animaltracker.data.repository.datastore

import android.content.Context
import android.content.SharedPreferences

import com.ixvivik.animaltracker.data.mapper.domain.AnimalDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.PlaceDataMapper
import com.ixvivik.animaltracker.data.model.disk.PlaceEntity
import com.ixvivik.animaltracker.data.model.net.v1_0.ScopedAnimals
import com.ixvivik.animaltracker.data.repository.AnimaltrackerEventBus
import com.ixvivik.animaltracker.domain.interactors.GetMapOverviewContentInteractor
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.domain.model.FilterType
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel
import com.ixvivik.animaltracker.domain.model.events.IndeterminateProgressEvent
import com.ixvivik.animaltracker.domain.model.events.LatestAnimalsEvent
import com.ixvivik.animaltracker.domain.model.events.LatestPlacesEvent
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import mu.KotlinLogging

import org.threeten.bp.Instant

/**
 * The default scope runs launched jobs on the IO dispatcher; callers may pass another scope.
 */
class RoomDataStoreSynchronizationManager(
        context: Context,
        private val dataStoreFactory: DataStoreFactory,
        private val animalDataMapper: AnimalDataMapper,
        private val placeDataMapper: PlaceDataMapper,
        private val roomDataStore: RoomDataStore,
        private val favoriteRepository: FavoriteRepository,
        internal val eventBus: AnimaltrackerEventBus,
        private val asyncCoroutineScope: CoroutineScope = SyncScope()
) {
    /**
     * Name of the preferences file and the two keys kept in it.
     */
    companion object {
        const val SHARED_PREFERENCES = "roomPrefs"
        const val ANIMALS_LAST_FETCHED_KEY = "animalsLastFetched"
        const val ANIMALS_ARE_PRIVATE = "animalsArePrivate"
    }

    internal val logger = KotlinLogging.logger {}

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Bounds the recursion in getLatestAnimalsInternal to one extra full fetch when Room lacks
     * active ids.
     */
    private val maxRetries = 1

    /**
     * Asynchronous handling of unhandled exceptions that occur inside of any coroutine job that is launched
     * by the data store synchronization manager. Will hide the indeterminate progress on occurrence. Additionally
     * logs the error and suppresses it by swallowing.
     *
     * See: [getLatestAnimalsAsync].
     */
    private val asyncLatestAnimalBackendFetchExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        logger.warn(throwable) { "caught an unhandled exception that occurred in a coroutine job!" }

        // Since that exception caused the calling coroutine to crash, it is safe to assume that the indeterminate
        // progress is still showing. Hide it and inform the UI.
        eventBus.post(IndeterminateProgressEvent(IndeterminateProgressEvent.IndeterminateProgress.HIDE))
    }

    /**
     * Asynchronous handling of unhandled exceptions that occur inside of any coroutine job that is launched
     * by the data store synchronization manager. Logs the error and suppresses it by swallowing.
     *
     * See: [getLatestPlacesAsync].
     */
    private val asyncLatestPlaceBackendFetchExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        logger.warn(throwable) { "caught an unhandled exception that occurred in a coroutine job!" }
    }

    /**
     * Returns at once; the work runs in asyncCoroutineScope. Progress is shown before the fetch
     * and hidden after the LatestAnimalsEvent. If the job throws, the handler above hides the
     * progress instead.
     */
    fun getLatestAnimalsAsync(animalFilter: FilterType?) {
        asyncCoroutineScope.launch(asyncLatestAnimalBackendFetchExceptionHandler) {
            logger.debug { "starting get-latest-animals-async ASYNC" }
            eventBus.post(IndeterminateProgressEvent(IndeterminateProgressEvent.IndeterminateProgress.SHOW))
            val result = getLatestAnimalsInternal(animalFilter)

            // Favorite state is added after the Room read, so it is never saved by
            // updateRoomAnimals.
            val latestAnimals = favoriteRepository.enrichAnimalsWithFavoriteState(result.latestAnimals)
            eventBus.post(LatestAnimalsEvent(latestAnimals, result.databaseHasChanged, GetMapOverviewContentInteractor.DataSource.ASYNC))
            eventBus.post(IndeterminateProgressEvent(IndeterminateProgressEvent.IndeterminateProgress.HIDE))

            logger.debug { "did get-latest-animals-async ASYNC" }
        }
    }

    /**
     * Blocks the calling thread until fetch, Room update and favorite enrichment finish, then
     * returns the list directly without posting events.
     */
    fun getLatestAnimals(animalFilter: FilterType?): List<AnimalDomainModel> {
        return runBlocking {
            logger.debug { "starting get-latest-animals SYNC" }
            val result = getLatestAnimalsInternal(animalFilter)

            val enrichedAnimals = favoriteRepository.enrichAnimalsWithFavoriteState(result.latestAnimals)

            logger.debug { "did get-latest-animals SYNC" }
            enrichedAnimals
        }
    }

    /**
     * currentRetries starts at 0 and rises by one per recursive refetch.
     */
    private suspend fun getLatestAnimalsInternal(animalFilter: FilterType?, currentRetries: Int = 0): LatestAnimalInternalResult {
        val dataStore = dataStoreFactory.createForGetAllAnimals()
        // Identity comparison on the enum value; a null filter counts as a public request.
        val requestedAnimalsArePrivate = animalFilter === FilterType.API_PRIVATE_ANIMALS

        // The time is taken before the request, so anything that changes on the backend while the
        // request runs is asked for again next time.
        val newUpdateTime = Instant.now()
        val scopedAnimals = getScopedAnimals(requestedAnimalsArePrivate, dataStore, animalFilter)

        val (mappedAnimals, scopedAnimalIds) = mapScopedAnimals(scopedAnimals)

        // Room is not involved.
        if (dataStore !is CloudDataStore) {
            return LatestAnimalInternalResult(null, mappedAnimals)
        }

        // Cloud Data store returned all animals as expected.
        if (scopedAnimalIds == null) {
            roomDataStore.clearAllAnimals()
        }

        val (databaseHasChanged, currentRoomState) = updateRoomAnimals(mappedAnimals, newUpdateTime, requestedAnimalsArePrivate, scopedAnimalIds)

        // Verify that the Room database is up to date.
        if (scopedAnimalIds != null && currentRetries < maxRetries) {
            val animalIdsInDatabase = currentRoomState.map { it.id }.toHashSet()
            if (!animalIdsInDatabase.containsAll(scopedAnimalIds)) {
                roomDataStore.clearAllAnimals()
                setAnimalsLastFetched(null) // force a full refresh from the backend
                return getLatestAnimalsInternal(animalFilter, currentRetries + 1)
            }
        } else if (currentRetries >= maxRetries) {
            setAnimalsLastFetched(null) // reset the last fetched to force a full refresh next time.
            logger.warn { "Room Database is still missing animals from the backend after refreshing" }
        }

        return LatestAnimalInternalResult(databaseHasChanged, currentRoomState)
    }

    /**
     * Asks for changes since the last fetch only when the stored scope equals the requested one.
     * Example: the last fetch was private and public is now requested, so lastUpdated is null and
     * a full list is fetched. A missing stored scope gives the same result.
     */
    private fun getScopedAnimals(requestedAnimalsArePrivate: Boolean, dataStore: DataStore, animalFilter: FilterType?): ScopedAnimals {
        // check scope of last update.
        val animalScopesAreIdentical: Boolean
        val areAnimalsPrivate = getAreAnimalsPrivate()
        animalScopesAreIdentical = if (areAnimalsPrivate == null) {
            false
        } else {
            areAnimalsPrivate == requestedAnimalsArePrivate
        }

        val lastUpdated = if (animalScopesAreIdentical) getAnimalsLastFetched() else null

        val scopedAnimals = dataStore.getAnimals(animalFilter, lastUpdated)
        // ids?.size logs "null" when the response carries no id set.
        logger.debug { "scoped-animal-request-summary: ${scopedAnimals.animals.size} animals changed, ${scopedAnimals.ids?.size} animals active." }
        return scopedAnimals
    }

    private fun mapScopedAnimals(scopedAnimals: ScopedAnimals): AnimalMappingResult {
        val animals = scopedAnimals.animals
        val scopedAnimalIds = scopedAnimals.ids

        val mappedAnimalList = animalDataMapper.into(animals)

        return AnimalMappingResult(mappedAnimalList, scopedAnimalIds)
    }

    /**
     * Saves changed animals, stores the new fetch time and scope, then deletes rows whose ids are
     * outside scopedAnimalIds. The reported change flag is true if anything was saved or removed,
     * and the full table is returned.
     */
    private suspend fun updateRoomAnimals(
            mappedAnimals: List<AnimalDomainModel>,
            newUpdateTime: Instant,
            requestedAnimalsArePrivate: Boolean,
            scopedAnimalIds: Set<String>?
    ): RoomUpdateAnimalsResult {
        // Update changed animals in DB
        val insertedSomething = if (mappedAnimals.isNotEmpty()) {
            roomDataStore.saveAnimals(mappedAnimals)
            true
        } else {
            false
        }
        // The time and scope are stored before cleanup, so they stay stored even if the cleanup
        // call throws.
        setAnimalsLastFetched(newUpdateTime)
        setAnimalsArePrivate(requestedAnimalsArePrivate)

        // Remove animals that are not set active.
        val removedSomething: Boolean = if (scopedAnimalIds != null) {
            // The returned Boolean is used as "removed something".
            roomDataStore.cleanUpAnimalsNotIn(scopedAnimalIds)
        } else {
            false
        }

        val databaseHasChanged = insertedSomething || removedSomething

        // Return latest animals from DB.
        val allAnimals = roomDataStore.loadAnimals()

        return RoomUpdateAnimalsResult(databaseHasChanged, allAnimals)
    }

    /**
     * -1 is the default when the key is absent and maps to null, which makes the next animal
     * request a full fetch.
     */
    private fun getAnimalsLastFetched(): Instant? {
        val millis = sharedPreferences.getLong(ANIMALS_LAST_FETCHED_KEY, -1)
        return if (millis == -1L) {
            null
        } else Instant.ofEpochMilli(millis)

    }

    /**
     * Null removes the key rather than storing a value; apply() writes asynchronously.
     */
    private fun setAnimalsLastFetched(lastFetched: Instant?) {
        if (lastFetched == null) {
            sharedPreferences.edit().remove(ANIMALS_LAST_FETCHED_KEY).apply()
        } else {
            sharedPreferences.edit().putLong(ANIMALS_LAST_FETCHED_KEY, lastFetched.toEpochMilli()).apply()
        }
    }

    /**
     * contains is checked first, so "never stored" comes back as null instead of the getBoolean
     * default of false.
     */
    private fun getAreAnimalsPrivate(): Boolean? {
        return if (!sharedPreferences.contains(ANIMALS_ARE_PRIVATE)) {
            null
        } else sharedPreferences.getBoolean(ANIMALS_ARE_PRIVATE, false)
    }

    private fun setAnimalsArePrivate(animalsArePrivate: Boolean) {
        sharedPreferences.edit().putBoolean(ANIMALS_ARE_PRIVATE, animalsArePrivate).apply()
    }

    /**
     * Unlike the animal variant, this posts no progress events; failures are only logged by its
     * handler.
     */
    fun getLatestPlacesAsync() {
        asyncCoroutineScope.launch(asyncLatestPlaceBackendFetchExceptionHandler) {
            logger.debug { "starting get-latest-places-async ASYNC" }

            val latestPlaces = getLatestPlacesInternal()

            eventBus.post(LatestPlacesEvent(latestPlaces, GetMapOverviewContentInteractor.DataSource.ASYNC))

            logger.debug { "did get-latest-places-async ASYNC" }
        }
    }

    /**
     * Blocks the caller until the places are fetched and, for a cloud store, written to Room.
     */
    fun getLatestPlaces(): List<PlaceDomainModel> {
        return runBlocking {
            logger.debug { "starting get-latest-places SYNC" }

            val latestPlaces = getLatestPlacesInternal()

            logger.debug { "did get-latest-places SYNC" }

            latestPlaces
        }
    }

    /**
     * Cloud results replace the whole Room places table, and the Room contents are returned. Other
     * stores return the mapped places directly.
     */
    private suspend fun getLatestPlacesInternal(): List<PlaceDomainModel> {
        val dataStore = dataStoreFactory.createForGetAllPlaces()

        val places = dataStore.getPlaces()
        val mappedPlaces = mapPlaces(places)
        return if (dataStore is CloudDataStore) {
            updateRoomPlaces(mappedPlaces)
        } else {
            mappedPlaces
        }
    }

    private fun mapPlaces(places: Collection<PlaceEntity>): List<PlaceDomainModel> {
        return placeDataMapper.into(places)
    }

    /**
     * Clear, save, then reload; the returned list is what Room holds after the save.
     */
    private suspend fun updateRoomPlaces(places: List<PlaceDomainModel>): List<PlaceDomainModel> {
        roomDataStore.clearAllPlaces()
        roomDataStore.savePlaces(places)
        return roomDataStore.loadPlaces()
    }

    /**
     * The context holds only a dispatcher and no Job, so each launch gets a root job and nothing
     * cancels them as a group.
     */
    class SyncScope : CoroutineScope {
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.IO
    }

    /**
     * scopedAnimalIds is the backend's active id set, or null when the response is a complete
     * list.
     */
    data class AnimalMappingResult(val mappedAnimals: List<AnimalDomainModel>, val scopedAnimalIds: Set<String>?)

    data class RoomUpdateAnimalsResult(val databaseHasChanged: Boolean, val currentState: List<AnimalDomainModel>)

    /**
     * databaseHasChanged is null when Room was not involved.
     */
    data class LatestAnimalInternalResult(val databaseHasChanged: Boolean?, val latestAnimals: List<AnimalDomainModel>)
}
