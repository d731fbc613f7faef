/*
 * Reads the selected filter settings from the repository and reports them to the callback, which
 * is both kept as a field here and handed to AbstractInteractor. run() does one repository read,
 * and either the result or a wrapped failure is posted through mMainThread instead of being
 * delivered directly on the thread running run(). Params carries no data.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.AreMapFilterActiveInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.Repository

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AreMapFilterActiveInteractorImpl(threadExecutor: Executor,
                                       mainThread: MainThread,
                                       val callback: AreMapFilterActiveInteractor.Callback,
                                       private val repository: Repository) : AbstractInteractor<AreMapFilterActiveInteractorImpl.Params>(threadExecutor, mainThread, callback), AreMapFilterActiveInteractor {

    /**
     * Holds no values and only fills the type parameter of AbstractInteractor.
     */
    class Params : InteractorParameters

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(AreMapFilterActiveInteractorImpl::class.java)
    }

    override fun run() {
        try {
            // Only BaseCheckedException is caught below, so any other exception from this read
            // propagates out of run() and no callback is posted.
            val filterSettings = repository.getSelectedFilterSettings()
            mMainThread.post { callback.onMapFilterAreActiveResult(filterSettings) }
        } catch (exception: BaseCheckedException) {
            // The caught exception is wrapped in DefaultErrorBundle, so whoever handles onError
            // receives it along with the bundle.
            mMainThread.post { mCallback.onError(DefaultErrorBundle(exception)) }
        }
    }
}
