/*
 * Interactor contract that takes ApplyFilterOnPlacesInteractorImpl.Params and reports the filtered
 * places through its Callback, which extends BaseCallback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.ApplyFilterOnPlacesInteractorImpl
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel

interface ApplyFilterOnPlacesInteractor : Interactor<ApplyFilterOnPlacesInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * The DataSource value (CALLBACK or ASYNC) comes back with the filtered places, matching
         * the animal variant of this callback.
         */
        fun onFilterAppliedToPlaces(filtered: Collection<PlaceDomainModel>, dataSource: GetMapOverviewContentInteractor.DataSource)
    }
}
