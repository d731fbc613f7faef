/*
 * Interactor contract that takes GetProjectLocationsInteractorImpl.Params and returns project
 * locations through its Callback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetProjectLocationsInteractorImpl

interface GetProjectLocationsInteractor : Interactor<GetProjectLocationsInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * lastUsedLocations is nullable, unlike the full list, so the receiver must handle its
         * absence.
         */
        fun onProjectLocationsLoaded(locations: List<String>, lastUsedLocations: List<String>?)
    }
}
