/*
 * Deletes a fence on the executor thread through FencesRepository.deleteFence, then posts
 * onFenceDeleted on the main thread; a BaseCheckedException is posted to onError in a
 * DefaultErrorBundle instead.
 */
package com.ixvivik.animaltracker.domain.interactors.fences.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.DeleteFenceInteractor
import com.ixvivik.animaltracker.domain.repository.FencesRepository

class DeleteFenceInteractorImpl(
        threadExecutor: Executor,
        mainThread: MainThread,
        private val callback: DeleteFenceInteractor.Callback,
        private val fencesRepository: FencesRepository
) : AbstractInteractor<DeleteFenceInteractor.Params>(threadExecutor, mainThread, callback), DeleteFenceInteractor {

    override fun run(params: DeleteFenceInteractor.Params) {
        try {
            this.fencesRepository.deleteFence(params.fenceId)
            // The id reported back is the requested one from params, and this post is reached only
            // if deleteFence returned without throwing.
            this.mMainThread.post(Runnable { callback.onFenceDeleted(params.fenceId) })
        } catch (e: BaseCheckedException) {
            this.mMainThread.post(Runnable { this.mCallback.onError(DefaultErrorBundle(e)) })
        }
    }
}
