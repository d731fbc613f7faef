/*
 * Fetches the three most recently used life stages from the tag report repository and reports them
 * through a callback posted via mMainThread. run needs no input, so Params is empty. An empty
 * result goes to onEmpty, a non-empty one to onLifeStagesRetrieved, and a BaseCheckedException to
 * onError.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetLastUsedLifeStagesInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

/**
 * This class is an implementation of [GetLastUsedLifeStagesInteractor] that retrieves the last three used life stages.
 */
class GetLastUsedLifeStagesInteractorImpl(
    threadExecutor: Executor,
    mainThread: MainThread,
    private val repository: TagReportRepository,
    private val callback: GetLastUsedLifeStagesInteractor.Callback
) : AbstractInteractor<GetLastUsedLifeStagesInteractorImpl.Params>(threadExecutor, mainThread, callback),
    GetLastUsedLifeStagesInteractor {

    /**
     * Empty marker type that exists only because the base class is generic over
     * InteractorParameters.
     */
    class Params : InteractorParameters

    override fun run(params: Params) {
        try {
            // The limit of 3 is fixed here, and a result with zero entries takes the onEmpty
            // branch.
            val allLifeStages = repository.getLastUsedLifeStages(3)
            if (allLifeStages.isEmpty()) {
                mMainThread.post { callback.onEmpty() }
            } else {
                mMainThread.post { callback.onLifeStagesRetrieved(allLifeStages) }
            }
        } catch (e: BaseCheckedException) {
            // Only BaseCheckedException is caught, and any other exception propagates out of run.
            mMainThread.post { callback.onError(DefaultErrorBundle()) }
        }
    }

}
