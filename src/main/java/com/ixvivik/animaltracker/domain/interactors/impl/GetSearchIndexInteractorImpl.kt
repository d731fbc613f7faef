/*
 * Loads all animals and all places at the same time and hands both collections to the callback on
 * the main thread. run blocks its worker thread while two async jobs on Dispatchers.Default fetch
 * each collection, then waits for both before posting a single onSearchResultsRetrieved call. A
 * BaseCheckedException from either load goes to onError in place of the results.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetSearchIndexInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel
import com.ixvivik.animaltracker.domain.repository.PlaceRepository
import com.ixvivik.animaltracker.domain.repository.Repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class GetSearchIndexInteractorImpl(threadExecutor: Executor, mainThread: MainThread,
                                   private val mGetSearchIndexCallback: GetSearchIndexInteractor.Callback,
                                   private val mRepository: Repository,
                                   private val mPlaceRepository: PlaceRepository) :
        AbstractInteractor<GetSearchIndexInteractorImpl.Params>(threadExecutor, mainThread, mGetSearchIndexCallback),
        GetSearchIndexInteractor {

    override fun run(params: Params) {
        try {
            // runBlocking keeps this thread busy until both loads finish, so run returns only
            // after the result or the error has been posted.
            runBlocking {
                val deferredAnimals = async(Dispatchers.Default) {
                    loadAnimals()
                }
                val deferredPlaces = async(Dispatchers.Default) {
                    loadPlaces()
                }

                // await rethrows a load's exception; both jobs are children of runBlocking, so one
                // failing cancels the other and the exception leaves runBlocking to reach the
                // catch below.
                val animals = deferredAnimals.await()
                val places = deferredPlaces.await()

                mMainThread.post {
                    mGetSearchIndexCallback.onSearchResultsRetrieved(animals, places)
                }
            }
        } catch (ex: BaseCheckedException) {
            mMainThread.post { mCallback.onError(DefaultErrorBundle(ex)) }
        }
    }

    private suspend fun loadAnimals(): Collection<AnimalDomainModel> {
        // A null from the repository becomes an empty list, so the callback never receives null
        // for animals.
        return mRepository.getAllAnimals(false) ?: ArrayList()
    }

    private suspend fun loadPlaces(): Collection<PlaceDomainModel> {
        return mPlaceRepository.getAllPlaces(false).toMutableList()
                ?: ArrayList<PlaceDomainModel>()
    }

    class Params : InteractorParameters {
        companion object {
            fun params(): Params {
                return Params()
            }
        }
    }

}
