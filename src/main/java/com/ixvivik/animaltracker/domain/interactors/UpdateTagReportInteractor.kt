package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.UpdateTagReportInteractorImpl

interface UpdateTagReportInteractor : Interactor<UpdateTagReportInteractorImpl.Params> {
    interface Callback : BaseCallback {
        /**
         * Returns the internal id of the edited report.
         */
        fun onTagReportUpdated(internalId: String)
    }
}
