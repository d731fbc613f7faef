/*
 * Contract for setting one tag report's upload status. It uses the implementation's nested Params
 * and replies through Callback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.SetTagReportUploadStatusInteractorImpl

interface SetTagReportUploadStatusInteractor : Interactor<SetTagReportUploadStatusInteractorImpl.Params> {
    interface Callback : BaseCallback {
        /**
         * Receives the internal id of the updated report. The signature matches
         * UpdateTagReportInteractor's callback, but this is a separate type.
         */
        fun onTagReportUpdated(internalId: String)
    }
}
