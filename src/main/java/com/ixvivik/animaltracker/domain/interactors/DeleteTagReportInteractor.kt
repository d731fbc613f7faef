/*
 * Interactor contract that takes DeleteTagReportInteractorImpl.Params and confirms the deletion of
 * a single tag report through its Callback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.DeleteTagReportInteractorImpl

interface DeleteTagReportInteractor : Interactor<DeleteTagReportInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * The internalId of the deleted report is passed back, so the receiver can drop that
         * entry.
         */
        fun onTagReportDeleted(internalId: String)
    }
}
