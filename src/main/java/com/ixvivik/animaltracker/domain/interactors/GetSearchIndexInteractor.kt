package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetSearchIndexInteractorImpl
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel

/**
 * Loads everything the search runs over: all animals and all places.
 */
interface GetSearchIndexInteractor : Interactor<GetSearchIndexInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * Both collections arrive together, never one alone.
         */
        fun onSearchResultsRetrieved(animals: Collection<@JvmSuppressWildcards AnimalDomainModel>, places: Collection<PlaceDomainModel>)
    }
}
