/*
 * Creates or updates a fence from one Params object: a null id selects createFence, and any other
 * id selects updateFence with the same title, color and geoJson. On success it posts onFenceEdited
 * to mMainThread. A BaseCheckedException from either repository call is wrapped in a
 * DefaultErrorBundle and posted as onError instead.
 */
package com.ixvivik.animaltracker.domain.interactors.fences.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.EditFenceInteractor
import com.ixvivik.animaltracker.domain.repository.FencesRepository

class EditFenceInteractorImpl(
        threadExecutor: Executor,
        mainThread: MainThread,
        private val callback: EditFenceInteractor.Callback,
        private val fencesRepository: FencesRepository
) : AbstractInteractor<EditFenceInteractor.Params>(threadExecutor, mainThread, callback), EditFenceInteractor {


    override fun run(params: EditFenceInteractor.Params) {
        try {
            // The null check on id is the only thing that separates a new fence from an edit of an
            // existing one.
            if (params.id == null) {
                this.fencesRepository.createFence(params.title, params.color, params.geoJson)
            } else {
                this.fencesRepository.updateFence(params.id, params.title, params.color, params.geoJson)
            }
            this.mMainThread.post(Runnable { callback.onFenceEdited() })
        } catch (e: BaseCheckedException) {
            this.mMainThread.post(Runnable { this.mCallback.onError(DefaultErrorBundle(e)) })
        }
    }
}
