/*
 * Fetches one tag report by id from a TagReportRepository and hands the result to a
 * GetTagReportInteractor.Callback. The caller supplies a Params holding the report id. run reads
 * that id and queries the repository. It then posts a single callback call through mMainThread:
 * the retrieved report, or a DefaultErrorBundle if a BaseCheckedException was thrown. Other
 * exceptions are not caught here.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetTagReportInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

/**
 * The callback is kept as its own field as well as being handed to AbstractInteractor, so run can
 * call its type-specific methods.
 */
class GetTagReportInteractorImpl internal constructor(threadExecutor: Executor,
                                                      mainThread: MainThread,
                                                      private val repository: TagReportRepository,
                                                      private val tagReportCallback : GetTagReportInteractor.Callback)
    : AbstractInteractor<GetTagReportInteractorImpl.Params>(threadExecutor, mainThread, tagReportCallback),
        GetTagReportInteractor {

    override fun run() {
        try {
            val tagReport = repository.getTagReport(params.tagReportId)
            mMainThread.post { tagReportCallback.onTagReportRetrieved(tagReport) }
        } catch (e: BaseCheckedException) {
            mMainThread.post { tagReportCallback.onError(DefaultErrorBundle()) }
        }
    }

    data class Params internal constructor(val tagReportId : String) : InteractorParameters

}
