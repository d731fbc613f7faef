/*
 * Contract for resetting a tag report's upload. It is configured by the implementation's nested
 * Params and answered through Callback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.ResetTagReportUploadInteractorImpl

interface ResetTagReportUploadInteractor : Interactor<ResetTagReportUploadInteractorImpl.Params> {
    interface Callback : BaseCallback {
        /**
         * Receives the internal id of the report that was reset.
         */
        fun onTagReportReset(internalId: String)
    }
}
