/*
 * Interactor contract that takes GetAllSpeciesNamesInteractorImpl.Params and returns species names
 * through its Callback, or reports an empty result.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllSpeciesNamesInteractorImpl

interface GetAllSpeciesNamesInteractor : Interactor<GetAllSpeciesNamesInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * lastUsedSpecies is nullable while allSpecies is not, so the receiver must handle a
         * missing last-used list.
         */
        fun onSpeciesNamesRetrieved(allSpecies: List<String>, lastUsedSpecies: List<String>?)

        /**
         * Called in place of onSpeciesNamesRetrieved when there are no names.
         */
        fun onEmpty()
    }
}
