/*
 * Contract for marking all tag reports ready. Its Params is nested in the implementation class,
 * and a Callback signals completion.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.SetAllTagReportsReadyInteractorImpl

interface SetAllTagReportsReadyInteractor : Interactor<SetAllTagReportsReadyInteractorImpl.Params> {
    interface Callback : BaseCallback {
        /**
         * Carries no payload, so any updated reports have to be fetched separately.
         */
        fun onTagReportsUpdated()
    }
}
