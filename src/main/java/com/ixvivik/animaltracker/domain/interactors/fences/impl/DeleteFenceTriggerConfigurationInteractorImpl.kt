/*
 * Deletes a fence trigger configuration by id on the executor thread through
 * FencesRepository.deleteFenceTriggerConfiguration, then posts the same id to the callback on the
 * main thread. A BaseCheckedException goes to onError wrapped in a DefaultErrorBundle.
 */
package com.ixvivik.animaltracker.domain.interactors.fences.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.DeleteFenceTriggerConfigurationInteractor
import com.ixvivik.animaltracker.domain.repository.FencesRepository

/**
 * The typed callback property is needed for the success method, since the inherited mCallback is a
 * BaseCallback offering only onError.
 */
class DeleteFenceTriggerConfigurationInteractorImpl(
        threadExecutor: Executor,
        mainThread: MainThread,
        private val callback: DeleteFenceTriggerConfigurationInteractor.Callback,
        private val fencesRepository: FencesRepository
) : AbstractInteractor<DeleteFenceTriggerConfigurationInteractor.Params>(threadExecutor, mainThread, callback), DeleteFenceTriggerConfigurationInteractor {

    override fun run(params: DeleteFenceTriggerConfigurationInteractor.Params) {
        try {
            this.fencesRepository.deleteFenceTriggerConfiguration(params.fenceTriggerConfigurationId)
            // Reached only when the repository call returned without throwing.
            this.mMainThread.post(Runnable { callback.onFenceTriggerConfigurationDeleted(params.fenceTriggerConfigurationId) })
        } catch (e: BaseCheckedException) {
            this.mMainThread.post(Runnable { this.mCallback.onError(DefaultErrorBundle(e)) })
        }
    }
}
