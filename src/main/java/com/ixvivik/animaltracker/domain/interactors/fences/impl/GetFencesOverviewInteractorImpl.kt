/*
 * Loads the fences for the fences overview on the executor thread and posts them to
 * onFencesOverviewLoaded on the main thread. FeatureFlagService is consulted before
 * FencesRepository, and params.loadGeoJson is passed on to getAllFences. A BaseCheckedException
 * thrown while loading is posted to onError in a DefaultErrorBundle.
 */
package com.ixvivik.animaltracker.domain.interactors.fences.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.GetFencesOverviewInteractor
import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService
import com.ixvivik.animaltracker.domain.repository.FencesRepository

class GetFencesOverviewInteractorImpl(
        threadExecutor: Executor,
        mainThread: MainThread,
        private val callback: GetFencesOverviewInteractor.Callback,
        private val fencesRepository: FencesRepository,
        private val featureFlagService: FeatureFlagService
) : AbstractInteractor<GetFencesOverviewInteractor.Params>(threadExecutor, mainThread, callback), GetFencesOverviewInteractor {

    /**
     * Fences are only loaded while the fences feature is active for the user; otherwise the
     * overview is empty and no request is made.
     */
    override fun run(params: GetFencesOverviewInteractor.Params) {
        try {
            // isActive is queried anew on each run; nothing here caches its answer.
            val fences = if (featureFlagService.isActive(FeatureFlagService.AnimaltrackerFeature.Fences)) {
                this.fencesRepository.getAllFences(params.loadGeoJson)
            } else {
                // With the flag off, the callback still receives a result, an empty list, rather
                // than an error.
                emptyList()
            }
            this.mMainThread.post(Runnable { callback.onFencesOverviewLoaded(fences) })
        } catch (e: BaseCheckedException) {
            this.mMainThread.post(Runnable { this.mCallback.onError(DefaultErrorBundle(e)) })
        }
    }
}
