/*
 * Interactor contract that takes ApplyFilterOnAnimalsInteractorImpl.Params and reports the
 * filtered animals through its Callback, which extends BaseCallback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.ApplyFilterOnAnimalsInteractorImpl
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel

interface ApplyFilterOnAnimalsInteractor : Interactor<ApplyFilterOnAnimalsInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * The DataSource value (CALLBACK or ASYNC) comes back with the filtered animals, so the
         * receiver knows which kind of map content it applies to.
         */
        fun onFilterAppliedToAnimals(filtered: Collection<AnimalDomainModel>, dataSource: GetMapOverviewContentInteractor.DataSource)
    }
}
