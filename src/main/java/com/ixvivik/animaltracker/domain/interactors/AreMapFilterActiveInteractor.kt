/*
 * Interactor contract that takes AreMapFilterActiveInteractorImpl.Params and returns the map
 * filter settings through its Callback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.AreMapFilterActiveInteractorImpl
import com.ixvivik.animaltracker.domain.model.FilterDomainModel

interface AreMapFilterActiveInteractor : Interactor<AreMapFilterActiveInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * The whole FilterDomainModel is passed rather than a single boolean, so the receiver
         * reads the settings it needs.
         */
        fun onMapFilterAreActiveResult(filterSettings: FilterDomainModel)
    }
}
