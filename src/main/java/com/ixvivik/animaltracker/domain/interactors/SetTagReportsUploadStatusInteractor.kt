/*
 * Contract for setting the upload status of several tag reports in one call. Its Params is nested
 * in the implementation class.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.SetTagReportsUploadStatusInteractorImpl

interface SetTagReportsUploadStatusInteractor :
    Interactor<SetTagReportsUploadStatusInteractorImpl.Params> {
    interface Callback : BaseCallback {
        /**
         * Receives the affected report ids as a list, unlike the single-id callback of
         * SetTagReportUploadStatusInteractor.
         */
        fun onTagReportsUploadStatusSet(ids: List<String>)
    }
}
