package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.ToggleMapClusteringInteractorImpl

/**
 * Toggle map clustering
 *
 * Callback methods are safe to call on the UI thread
 */
interface ToggleMapClusteringInteractor: Interactor<ToggleMapClusteringInteractorImpl.Params> {

    interface Callback : BaseCallback {
        /**
         * Carries no value, so a caller wanting the new clustering state must retrieve it again.
         */
        fun onMapClusteringToggled()
    }
}
