/*
 * Marks one stored tag report for a fresh upload. run loads the report by its internal id and
 * writes back a copy with the remote ids of the report and of its images cleared and uploadStatus
 * set to READY. It then posts onTagReportReset with the same id on the main thread. If loading or
 * saving throws a BaseCheckedException, onError is posted, and the steps after the failure do not
 * run.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.ResetTagReportUploadInteractor
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

class ResetTagReportUploadInteractorImpl(threadExecutor: Executor,
                                         mainThread: MainThread,
                                         private val repository: TagReportRepository,
                                         private val callback: ResetTagReportUploadInteractor.Callback) :
        AbstractInteractor<ResetTagReportUploadInteractorImpl.Params>(threadExecutor, mainThread, callback),
        ResetTagReportUploadInteractor {

    override fun run(params: Params) {
        try {
            val tagReport = repository.getTagReport(params.internalId)

            // clear the remote ids of the report and its images so it gets uploaded again
            val resetTag = tagReport.copy(
                    backendId = null,
                    images = tagReport.images?.map { it.copy(backendId = null) },
                    uploadStatus = "READY")

            repository.updateTagReport(resetTag)

            mMainThread.post { callback.onTagReportReset(params.internalId) }

        } catch (ex: BaseCheckedException) {
            mMainThread.post { callback.onError(DefaultErrorBundle()) }
        }
    }

    data class Params(val internalId: String) : InteractorParameters
}
