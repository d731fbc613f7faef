/*
 * Interactor contract that takes GetManufacturersInteractorImpl.Params and returns the
 * manufacturer names through its Callback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetManufacturersInteractorImpl

interface GetManufacturersInteractor : Interactor<GetManufacturersInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * lastUsedManufacturers is nullable, unlike the full list, so the receiver must handle its
         * absence.
         */
        fun onManufacturersLoaded(manufacturers: List<String>, lastUsedManufacturers: List<String>?)
    }
}
