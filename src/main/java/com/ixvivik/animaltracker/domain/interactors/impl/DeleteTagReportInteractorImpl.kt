/*
 * Deletes one tag report by its internal id and tells the callback which id was removed. run()
 * calls the repository first and posts onTagReportDeleted only if that call returns. If it throws
 * a BaseCheckedException, onError is posted instead. Both notifications go through
 * mMainThread.post.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.DeleteTagReportInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

class DeleteTagReportInteractorImpl(threadExecutor: Executor,
                                        mainThread: MainThread,
                                        private val repository: TagReportRepository,
                                        private val tagReportsCallback: DeleteTagReportInteractor.Callback) :
        AbstractInteractor<DeleteTagReportInteractorImpl.Params>(threadExecutor, mainThread, tagReportsCallback),
        DeleteTagReportInteractor {

    /**
     * internalId is read twice in run(), once for the delete and once for the callback, so both
     * use the same value.
     */
    class Params(val internalId: String) : InteractorParameters

    override fun run() {
        try {
            repository.deleteTagReport(params.internalId)
            // Reached only after deleteTagReport returns normally, so the callback never hears of
            // a deletion that threw.
            mMainThread.post { tagReportsCallback.onTagReportDeleted(params.internalId) }
        } catch (e: BaseCheckedException) {
            // Exceptions of other types are not caught here and leave run() without any callback
            // being posted.
            mMainThread.post { tagReportsCallback.onError(DefaultErrorBundle()) }
        }
    }
}
