/*
 * Updates an existing fence trigger configuration on the executor thread through
 * FencesRepository.updateTriggerConfiguration. It posts the configuration the repository returns
 * to the callback on the main thread. A BaseCheckedException from the repository is posted to
 * onError in a DefaultErrorBundle instead.
 */
package com.ixvivik.animaltracker.domain.interactors.fences.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.UpdateFenceTriggerConfigurationInteractor
import com.ixvivik.animaltracker.domain.repository.FencesRepository

class UpdateFenceTriggerConfigurationInteractorImpl(
        threadExecutor: Executor,
        mainThread: MainThread,
        private val callback: UpdateFenceTriggerConfigurationInteractor.Callback,
        private val fencesRepository: FencesRepository
) : AbstractInteractor<UpdateFenceTriggerConfigurationInteractor.Params>(threadExecutor, mainThread, callback), UpdateFenceTriggerConfigurationInteractor {

    override fun run(params: UpdateFenceTriggerConfigurationInteractor.Params) {
        try {
            // Keyed by the configuration id rather than a fence id; the favorite group id, type
            // and maxTriggersPerDay are the same three values the create interactor passes.
            val updatedTriggerConfiguration = this.fencesRepository.updateTriggerConfiguration(
                    params.triggerConfigurationId,
                    params.favoriteGroupId,
                    params.type,
                    params.maxTriggersPerDay
            )
            // Posted only after the update call returned.
            this.mMainThread.post(Runnable { callback.onFenceTriggerConfigurationUpdated(updatedTriggerConfiguration) })
        } catch (e: BaseCheckedException) {
            this.mMainThread.post(Runnable { this.mCallback.onError(DefaultErrorBundle(e)) })
        }
    }
}
