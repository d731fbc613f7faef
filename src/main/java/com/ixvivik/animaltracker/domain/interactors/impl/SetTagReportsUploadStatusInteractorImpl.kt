/*
 * Sets one upload status on a batch of tag reports and hands the repository's list of updated ids
 * to a SetTagReportsUploadStatusInteractor.Callback. The single-report variant echoes its id from
 * Params. Here the reported ids come from the return value of setTagReportsUploadStatus, so the
 * callback sees whatever list the repository gives back.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.SetTagReportsUploadStatusInteractor
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

class SetTagReportsUploadStatusInteractorImpl internal constructor(threadExecutor: Executor,
                                                                   mainThread: MainThread,
                                                                   private val repository: TagReportRepository,
                                                                   private val callback: SetTagReportsUploadStatusInteractor.Callback)
    : AbstractInteractor<SetTagReportsUploadStatusInteractorImpl.Params>(threadExecutor, mainThread, callback),
        SetTagReportsUploadStatusInteractor {

    override fun run() {
        try {
            // An empty ids list is passed straight to the repository, with no check here to stop
            // it.
            val updatedIds = repository.setTagReportsUploadStatus(params.ids, params.uploadStatus)
            mMainThread.post { callback.onTagReportsUploadStatusSet(updatedIds) }
        } catch (e: BaseCheckedException) {
            mMainThread.post { callback.onError(DefaultErrorBundle()) }
        }
    }

    data class Params internal constructor(val ids : List<String>, val uploadStatus : String) : InteractorParameters

}
