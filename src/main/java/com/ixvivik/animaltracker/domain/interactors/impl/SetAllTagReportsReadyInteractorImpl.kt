/*
 * Moves a chosen set of tag reports from NOT_READY to READY. run fetches all NOT_READY reports,
 * keeps those whose internal id appears in validTagIds, and sets each one's upload status with a
 * separate repository call. It then posts onTagReportsUpdated, and a BaseCheckedException at any
 * step posts onError instead.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.SetAllTagReportsReadyInteractor
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

class SetAllTagReportsReadyInteractorImpl(threadExecutor: Executor,
                                          mainThread: MainThread,
                                          private val repository: TagReportRepository,
                                          private val callback: SetAllTagReportsReadyInteractor.Callback) :
        AbstractInteractor<SetAllTagReportsReadyInteractorImpl.Params>(threadExecutor, mainThread, callback),
        SetAllTagReportsReadyInteractor {

    override fun run(params: Params) {

        try {
            // Ids in validTagIds that are unknown or not in NOT_READY state are skipped. For
            // example, ids [a, b] with only a pending update just a, and an empty list still ends
            // in onTagReportsUpdated.
            val updatedTags = repository.getTagReports("NOT_READY")
                    .filter { params.validTagIds.contains(it.internalId) }

            updatedTags.forEach { repository.setUploadStatus(it.internalId, "READY") }

            mMainThread.post { callback.onTagReportsUpdated() }

        } catch (ex: BaseCheckedException) {
            mMainThread.post { callback.onError(DefaultErrorBundle()) }
        }
    }

    class Params(val validTagIds : List<String>) : InteractorParameters
}
