/*
 * Interactor contract that takes GetLastUsedLifeStagesInteractorImpl.Params and returns the last
 * used life stages through its Callback, or signals an empty result.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetLastUsedLifeStagesInteractorImpl

interface GetLastUsedLifeStagesInteractor : Interactor<GetLastUsedLifeStagesInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * The list is non-null here; an empty result goes to onEmpty instead.
         */
        fun onLifeStagesRetrieved(lastUsedLifeStages: List<String>)

        fun onEmpty()
    }
}
