/*
 * Builds the map overview by loading animals, places and fences at the same time and passing the
 * combined result to a callback. run starts the three loaders as coroutines on the default
 * dispatcher and blocks its own thread until all three finish. It then posts one
 * MapOverviewContent to the main thread, with a filter flag that is set when any loader reports an
 * active filter. A BaseCheckedException from any loader is posted to the main thread as an error
 * instead. Fences are loaded only for a logged-in user with the fences feature flag on.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.exceptions.DomainException
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetMapOverviewContentInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService
import com.ixvivik.animaltracker.domain.interactors.users.UserProfileService
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.domain.model.DomainModel
import com.ixvivik.animaltracker.domain.model.FenceDomainModel
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel
import com.ixvivik.animaltracker.domain.repository.FencesRepository
import com.ixvivik.animaltracker.domain.repository.PlaceRepository
import com.ixvivik.animaltracker.domain.repository.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.slf4j.LoggerFactory

/**
 * The callback goes to the base class and is also kept here. run calls it as callback for the
 * result and as the base class's mCallback for errors.
 */
class GetMapOverviewContentInteractorImpl(
    threadExecutor: Executor,
    mainThread: MainThread,
    val callback: GetMapOverviewContentInteractor.Callback,
    private val repository: Repository,
    private val placeRepository: PlaceRepository,
    private val fencesRepository: FencesRepository,
    private val userProfileService: UserProfileService,
    private val featureFlagService: FeatureFlagService
) :
    AbstractInteractor<GetMapOverviewContentInteractorImpl.Params>(threadExecutor, mainThread, callback),
    GetMapOverviewContentInteractor {

    /**
     * runBlocking blocks the calling thread until all child coroutines complete. The awaits come
     * one after another, but the loaders are already running, so the total wait is about as long
     * as the slowest loader.
     */
    override fun run(params: GetMapOverviewContentInteractorImpl.Params) {
        try {
            // each loader returns two values: 1) a boolean indicator if filters are active and 2) the loaded data
            //
            // the following code starts all three loaders in parallel, waits for them and then reports the
            // combined data to the callback.
            runBlocking {
                // All three jobs start before the first await; otherwise the loads would run one
                // after another. If one throws, the scope cancels the others and the failing await
                // rethrows inside runBlocking.
                val animalsResponse = async(Dispatchers.Default) {  loadAnimals()  }
                val placesResponse = async(Dispatchers.Default) {  loadPlaces()  }
                val fencesResponse = async(Dispatchers.Default) {  loadFences()  }

                LOG.debug("waiting now for parallel load-animals..")
                val animalResponse = animalsResponse.await()
                LOG.debug("parallel load-animals DONE..")

                LOG.debug("waiting now for parallel load-places..")
                val placespResponse = placesResponse.await()
                LOG.debug("parallel load-places DONE..")

                LOG.debug("waiting now for parallel load-fences..")
                val fenceResponse = fencesResponse.await()
                LOG.debug("parallel load-fences DONE..")

                // The filter flags are combined with OR. For example, an animal filter true with
                // places false and fences false gives filterActive true.
                mMainThread.post {
                    callback.onMapOverviewRetrieved(
                        GetMapOverviewContentInteractor.MapOverviewContent(
                            animals = animalResponse.items,
                            places = placespResponse.items,
                            fences = fenceResponse.items
                        ),
                        filterActive = animalResponse.filterActive || placespResponse.filterActive || fenceResponse.filterActive,
                        source = GetMapOverviewContentInteractor.DataSource.CALLBACK
                    )
                }
            }
        } catch (e: BaseCheckedException) {
            // Only BaseCheckedException is caught. Any other exception from a loader leaves run
            // uncaught.
            mMainThread.post { mCallback.onError(DefaultErrorBundle(e)) }
        }
    }

    /**
     * Pairs the loaded items with whether a filter may have reduced them, so run can merge all
     * three results in the same way.
     */
    data class ReadAndFilterResponse<ITEM : DomainModel>(
        val items: Collection<ITEM>,
        val filterActive: Boolean
    )

    fun loadAnimals(): ReadAndFilterResponse<AnimalDomainModel> {
        LOG.debug("get-map-overview-interactor: start loading animals")

        /**
         * A null result from getAllAnimals becomes a DomainException. It is thrown inside the
         * async job and comes out of its await.
         */
        val animals = repository.getAllAnimals(true) ?: throw DomainException("no animals retrieved")
        val filterActive: Boolean = repository.hasAnimalFilter()
        LOG.debug("loaded {} animals", animals.size)

        return ReadAndFilterResponse(
            items = animals,
            filterActive = filterActive)
    }

    fun loadPlaces(): ReadAndFilterResponse<PlaceDomainModel> {
        LOG.debug("get-map-overview-interactor: start loading places")
        val places = placeRepository.getAllPlaces(true)
        // The place filter flag is read from the general repository, not from placeRepository.
        val filterActive: Boolean = repository.hasPlaceFilter()
        LOG.debug("loaded {} places", places.size)

        return ReadAndFilterResponse(
            items = places.toMutableList(),
            filterActive = filterActive)
    }

    fun loadFences(): ReadAndFilterResponse<FenceDomainModel> {
        LOG.debug("get-map-overview-interactor: start loading fences")
        // The && stops early, so the feature flag is checked only when the user is logged in.
        return if (userProfileService.isLoggedIn() && featureFlagService.isActive(FeatureFlagService.AnimaltrackerFeature.Fences)) {
            val fences = fencesRepository.getAllFences(true)
            LOG.debug("loaded {} fences", fences.size)

            ReadAndFilterResponse(
                items = fences.toMutableList(),
                filterActive = false /*<-- there is no filter for fences*/)
        } else {
            LOG.info("Fences not usable as user is not logged in or feature is disabled")
            // An empty list keeps the fences entry non-null, so run can combine the results
            // without a special case.
            ReadAndFilterResponse(
                items = mutableListOf(),
                filterActive = false
            )
        }
    }

    class Params : InteractorParameters

    companion object {

        /**
         * One logger shared by all instances.
         */
        private val LOG = LoggerFactory.getLogger(GetMapOverviewContentInteractorImpl::class.java)
    }

}
