/*
 * Fetches tag reports, optionally limited to one state, and tells the callback on the main thread
 * whether any were found. run reads the list synchronously from the repository. It then posts
 * either onEmpty for an empty list or onTagReportsRetrieved with the list, never both, and a
 * BaseCheckedException becomes an onError call instead.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetTagReportsInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

class GetTagReportsInteractorImpl(threadExecutor: Executor,
                                  mainThread: MainThread,
                                  private val repository: TagReportRepository,
                                  private val tagReportsCallback: GetTagReportsInteractor.Callback) :
        AbstractInteractor<GetTagReportsInteractorImpl.Params>(threadExecutor, mainThread, tagReportsCallback),
        GetTagReportsInteractor {

    override fun run(params: Params) {
        try {
            val list = repository.getTagReports(params.tagReportState)

            if (list.isEmpty()) {
                mMainThread.post { tagReportsCallback.onEmpty() }
            } else {
                mMainThread.post { tagReportsCallback.onTagReportsRetrieved(list) }
            }

        } catch (ex: BaseCheckedException) {
            mMainThread.post { tagReportsCallback.onError(DefaultErrorBundle()) }
        }

    }

    /**
     * tagReportState is passed to the repository as it stands; it defaults to null, and what null
     * selects is decided by the repository.
     */
    class Params(val tagReportState: String? = null) : InteractorParameters
}
