/*
 * Writes an edited TagReportDomainModel back through the repository and tells an
 * UpdateTagReportInteractor.Callback which report changed. run calls updateTagReport with the
 * report from Params. It then posts onTagReportUpdated with that report's id through mMainThread.
 * A BaseCheckedException posts onError instead.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.UpdateTagReportInteractor
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.model.TagReportDomainModel
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

class UpdateTagReportInteractorImpl internal constructor(threadExecutor: Executor,
                                                         mainThread: MainThread,
                                                         private val repository: TagReportRepository,
                                                         private val callback: UpdateTagReportInteractor.Callback)
    : AbstractInteractor<UpdateTagReportInteractorImpl.Params>(threadExecutor, mainThread, callback),
        UpdateTagReportInteractor {

    override fun run() {
        try {
            repository.updateTagReport(params.tagReport)
            // The id is read from params after the update, so if the repository changed the
            // model's id field in place, the new value is the one reported.
            mMainThread.post { callback.onTagReportUpdated(params.tagReport.id) }
        } catch (e: BaseCheckedException) {
            mMainThread.post { callback.onError(DefaultErrorBundle()) }
        }
    }

    /**
     * Params holds a reference to the caller's model, not a copy.
     */
    data class Params internal constructor(val tagReport: TagReportDomainModel) : InteractorParameters
}
