/*
 * Looks up one place by its id in the place repository and hands the outcome to the callback
 * through mMainThread.post. run picks one of three callback paths: onPlaceDetailsRetrieved for a
 * found place, onNoPlaceDetailsAvailable for a null result, or onError with the caught
 * BaseCheckedException wrapped in a DefaultErrorBundle.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetPlaceDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel
import com.ixvivik.animaltracker.domain.repository.PlaceRepository

class GetPlaceDetailsInteractorImpl(
        threadExecutor: Executor,
        mainThread: MainThread,
        private val callback: GetPlaceDetailsInteractor.Callback,
        private val placeRepository: PlaceRepository
) : AbstractInteractor<GetPlaceDetailsInteractorImpl.Params>(threadExecutor, mainThread, callback), GetPlaceDetailsInteractor {

    /**
     * Carries the id that is passed unchanged to placeRepository.getPlace; as a data class, two
     * instances with the same id are equal.
     */
    data class Params(
            val placeId: String
    ) : InteractorParameters

    override fun run(params: Params) {
        try {
            val place = placeRepository.getPlace(params.placeId)

            // A null from the repository is not treated as an error; it is reported through its
            // own callback.
            if (place == null) {
                mMainThread.post { callback.onNoPlaceDetailsAvailable() }
            } else {
                mMainThread.post { callback.onPlaceDetailsRetrieved(place) }
            }
        } catch (exc: BaseCheckedException) {
            mMainThread.post { mCallback.onError(DefaultErrorBundle(exc)) }
        }
    }

}
