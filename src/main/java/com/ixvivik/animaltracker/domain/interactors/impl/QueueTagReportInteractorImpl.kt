/*
 * Stores a new tag report in the repository's queue and reports the outcome to a
 * QueueTagReportInteractor.Callback. Params carries the TagReportDomainModel. run stamps the model
 * with a random internalId before queueing it, then posts either onTagReportQueued or onError
 * through mMainThread.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.QueueTagReportInteractor
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.model.TagReportDomainModel
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

import java.util.UUID

class QueueTagReportInteractorImpl internal constructor(threadExecutor: Executor,
                                                        mainThread: MainThread,
                                                        private val repository: TagReportRepository,
                                                        private val callback: QueueTagReportInteractor.Callback)
    : AbstractInteractor<QueueTagReportInteractorImpl.Params>(threadExecutor, mainThread, callback),
        QueueTagReportInteractor {

    override fun run() {
        try {
            // This is the same object as params.tagReport, so the internalId set below reaches the
            // repository call and the caller's model alike. Running twice with one Params
            // overwrites the first id.
            val tagReport = params.tagReport
            // each queued report gets a fresh local id
            tagReport.internalId = UUID.randomUUID().toString()
            repository.queueTagReport(params.tagReport)
            // The callback receives the report's id field, not the internalId that was just
            // generated.
            mMainThread.post { callback.onTagReportQueued(params.tagReport.id) }
        } catch (e: BaseCheckedException) {
            mMainThread.post { callback.onError(DefaultErrorBundle()) }
        }
    }

    data class Params internal constructor(val tagReport: TagReportDomainModel) : InteractorParameters
}
