/*
 * Clears the tag reports that match an upload status string and signals completion to the
 * callback. run() passes params.uploadStatus to clearTagReports and then posts onTagReportsDeleted
 * through mMainThread. If the repository throws a BaseCheckedException, onError is posted in its
 * place, so a single run posts only one of the two.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.DeleteTagReportsInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

class DeleteTagReportsInteractorImpl(threadExecutor: Executor,
                                     mainThread: MainThread,
                                     private val repository: TagReportRepository,
                                     private val tagReportsCallback: DeleteTagReportsInteractor.Callback) :
        AbstractInteractor<DeleteTagReportsInteractorImpl.Params>(threadExecutor, mainThread, tagReportsCallback),
        DeleteTagReportsInteractor {

    /**
     * The status string goes to the repository unchanged, with no check here on its value or on
     * whether it is empty.
     */
    class Params(val uploadStatus: String) : InteractorParameters

    override fun run() {
        try {
            repository.clearTagReports(params.uploadStatus)
            // The success callback carries no count or list, only the fact that clearTagReports
            // returned.
            mMainThread.post { tagReportsCallback.onTagReportsDeleted() }
        } catch (e: BaseCheckedException) {
            mMainThread.post { tagReportsCallback.onError(DefaultErrorBundle()) }
        }
    }
}
