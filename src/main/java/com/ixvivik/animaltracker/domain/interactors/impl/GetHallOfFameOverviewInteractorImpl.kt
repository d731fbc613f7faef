/*
 * Loads the hall of fame overview, which needs no input, and hands it to
 * onHallOfFameOverviewLoaded through mMainThread.post. The overview comes from a single
 * getOverview call. If that call throws a BaseCheckedException, the exception is wrapped in
 * DefaultErrorBundle and posted to onError instead. Params holds nothing and offers a params()
 * factory for callers.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetHallOfFameOverviewInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.HallOfFameRepository

class GetHallOfFameOverviewInteractorImpl(threadExecutor: Executor,
                                          mainThread: MainThread,
                                          private val callback: GetHallOfFameOverviewInteractor.Callback,
                                          private val hallOfFameRepository: HallOfFameRepository) : AbstractInteractor<GetHallOfFameOverviewInteractorImpl.Params>(threadExecutor, mainThread, callback), GetHallOfFameOverviewInteractor {

    class Params : InteractorParameters {
        companion object {
            /**
             * Builds a new empty instance on every call, so no instance is shared between callers.
             */
            fun params() =  Params()
        }
    }

    override fun run() {
        try {
            val hallOfFameOverview = hallOfFameRepository.getOverview()
            mMainThread.post { callback.onHallOfFameOverviewLoaded(hallOfFameOverview) }
        } catch (exception: BaseCheckedException) {
            // Only BaseCheckedException reaches this branch, and any other exception leaves run()
            // with no callback posted.
            mMainThread.post { mCallback.onError(DefaultErrorBundle(exception)) }
        }
    }
}
