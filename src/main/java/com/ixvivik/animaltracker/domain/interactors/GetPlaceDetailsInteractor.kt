/*
 * Interactor contract that takes GetPlaceDetailsInteractorImpl.Params and returns a place's
 * details, or signals that none exist.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetPlaceDetailsInteractorImpl
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel

interface GetPlaceDetailsInteractor : Interactor<GetPlaceDetailsInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * Called with the found place; when there is none, onNoPlaceDetailsAvailable is used
         * instead.
         */
        fun onPlaceDetailsRetrieved(place: PlaceDomainModel)

        fun onNoPlaceDetailsAvailable()
    }
}
