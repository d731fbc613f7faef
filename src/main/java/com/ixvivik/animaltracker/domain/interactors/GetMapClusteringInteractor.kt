package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetMapClusteringInteractorImpl

/**
 * Retrieve if the map should cluster sightings.
 *
 * Callback methods are safe to call on the UI thread
 */
interface GetMapClusteringInteractor : Interactor<GetMapClusteringInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * usable is false unless the selected animal filter is FAVORITES or FAVORITE_GROUPS; then
         * mapClusteringEnabled is always true and not the stored setting.
         */
        fun onMapClusteringRetrieved(usable: Boolean, mapClusteringEnabled: Boolean)
    }
}
