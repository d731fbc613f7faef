/*
 * Contract for queueing a tag report. It takes the implementation's nested Params and reports back
 * through Callback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.QueueTagReportInteractorImpl

interface QueueTagReportInteractor : Interactor<QueueTagReportInteractorImpl.Params> {
    interface Callback : BaseCallback {
        /**
         * Receives the internal id of the queued report.
         */
        fun onTagReportQueued(internalId: String)
    }
}
