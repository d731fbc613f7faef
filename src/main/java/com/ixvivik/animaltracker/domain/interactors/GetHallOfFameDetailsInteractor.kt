/*
 * Interactor contract that takes GetHallOfFameDetailsInteractorImpl.Params and returns one
 * hall-of-fame entry through its Callback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetHallOfFameDetailsInteractorImpl
import com.ixvivik.animaltracker.domain.model.HallOfFameDomainModel

interface GetHallOfFameDetailsInteractor : Interactor<GetHallOfFameDetailsInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * Delivers a single HallOfFameDomainModel, whereas the overview interactor delivers a
         * collection.
         */
        fun onHallOfFameDetailsLoaded(hallOfFame: HallOfFameDomainModel)
    }
}
