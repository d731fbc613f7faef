/*
 * Changes the upload status of a single tag report, identified by its internalId, and reports back
 * to a SetTagReportUploadStatusInteractor.Callback. run passes both Params fields to the
 * repository. When that call returns, it posts onTagReportUpdated with the same internalId. On a
 * BaseCheckedException it posts onError with a new DefaultErrorBundle.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.SetTagReportUploadStatusInteractor
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

class SetTagReportUploadStatusInteractorImpl internal constructor(threadExecutor: Executor,
                                                                  mainThread: MainThread,
                                                                  private val repository: TagReportRepository,
                                                                  private val callback: SetTagReportUploadStatusInteractor.Callback)
    : AbstractInteractor<SetTagReportUploadStatusInteractorImpl.Params>(threadExecutor, mainThread, callback),
        SetTagReportUploadStatusInteractor {

    override fun run() {
        try {
            repository.setUploadStatus(params.internalId, params.newUploadStatus)
            // The id echoed back is taken from params, since nothing returned by setUploadStatus
            // is used.
            mMainThread.post { callback.onTagReportUpdated(params.internalId) }
        } catch (e: BaseCheckedException) {
            mMainThread.post { callback.onError(DefaultErrorBundle()) }
        }
    }

    /**
     * The status is a free-form String, and nothing here checks it against known values before it
     * reaches the repository.
     */
    data class Params internal constructor(val internalId: String, val newUploadStatus: String) : InteractorParameters

}
