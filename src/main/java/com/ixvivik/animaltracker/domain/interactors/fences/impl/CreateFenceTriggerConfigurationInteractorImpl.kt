/*
 * Creates a fence trigger configuration on the executor thread by passing the fence id, favorite
 * group id, type and maxTriggersPerDay from the params to
 * FencesRepository.addTriggerConfiguration, then posts the created configuration to the callback
 * on the main thread. A BaseCheckedException from the repository is posted to onError in a
 * DefaultErrorBundle instead; other exceptions are not caught here.
 */
package com.ixvivik.animaltracker.domain.interactors.fences.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.CreateFenceTriggerConfigurationInteractor
import com.ixvivik.animaltracker.domain.repository.FencesRepository

/**
 * callback is kept as its own property because the inherited mCallback is typed BaseCallback and
 * only offers onError.
 */
class CreateFenceTriggerConfigurationInteractorImpl(
        threadExecutor: Executor,
        mainThread: MainThread,
        private val callback: CreateFenceTriggerConfigurationInteractor.Callback,
        private val fencesRepository: FencesRepository
) : AbstractInteractor<CreateFenceTriggerConfigurationInteractor.Params>(threadExecutor, mainThread, callback), CreateFenceTriggerConfigurationInteractor {

    override fun run(params: CreateFenceTriggerConfigurationInteractor.Params) {
        try {
            val createdTriggerConfiguration = this.fencesRepository.addTriggerConfiguration(
                    params.fenceId,
                    params.favoriteGroupId,
                    params.type,
                    params.maxTriggersPerDay
            )
            this.mMainThread.post(Runnable { callback.onFenceTriggerConfigurationCreated(createdTriggerConfiguration) })
        } catch (e: BaseCheckedException) {
            this.mMainThread.post(Runnable { this.mCallback.onError(DefaultErrorBundle(e)) })
        }
    }
}
