/*
 * Fetches the details for the UUID in Params from HallOfFameRepository and posts the loaded value
 * to onHallOfFameDetailsLoaded through mMainThread. A BaseCheckedException from the repository is
 * wrapped in DefaultErrorBundle and posted to onError instead.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetHallOfFameDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.HallOfFameRepository

import java.util.UUID

/**
 * Loads the details of one hall of fame entry by its id.
 */
class GetHallOfFameDetailsInteractorImpl(threadExecutor: Executor,
                                         mainThread: MainThread,
                                         private val callback: GetHallOfFameDetailsInteractor.Callback,
                                         private val hallOfFameRepository: HallOfFameRepository) : AbstractInteractor<GetHallOfFameDetailsInteractorImpl.Params>(threadExecutor, mainThread, callback), GetHallOfFameDetailsInteractor {

    /**
     * Because the id is typed as UUID, a malformed id string has to be rejected when Params is
     * built, before run() is reached.
     */
    class Params(val hallOfFameId: UUID) : InteractorParameters

    override fun run() {
        try {
            // Any exception other than BaseCheckedException is not caught and propagates out of
            // run().
            val hallOfFameDetails = hallOfFameRepository.getDetails(params.hallOfFameId)
            mMainThread.post { callback.onHallOfFameDetailsLoaded(hallOfFameDetails) }
        } catch (exception: BaseCheckedException) {
            // The caught exception is wrapped, so the receiver of onError gets it together with
            // the bundle.
            mMainThread.post { mCallback.onError(DefaultErrorBundle(exception)) }
        }
    }
}
