/*
 * Interactor contract that takes GetHallOfFameOverviewInteractorImpl.Params and returns all
 * hall-of-fame entries through its Callback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetHallOfFameOverviewInteractorImpl
import com.ixvivik.animaltracker.domain.model.HallOfFameDomainModel

interface GetHallOfFameOverviewInteractor : Interactor<GetHallOfFameOverviewInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * The entries arrive as a collection, and the type guarantees no particular order.
         */
        fun onHallOfFameOverviewLoaded(hallOfFame: Collection<HallOfFameDomainModel>)
    }
}
