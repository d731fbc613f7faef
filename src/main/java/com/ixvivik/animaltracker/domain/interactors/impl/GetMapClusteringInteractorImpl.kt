/*
 * Reports to the callback whether the map clustering setting can be used and whether clustering is
 * on, based on the animal filter currently selected in the repository. run reads the filter
 * settings and picks one of two outcomes, and each outcome is delivered through the main thread.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetMapClusteringInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.model.FilterType
import com.ixvivik.animaltracker.domain.repository.Repository

class GetMapClusteringInteractorImpl(threadExecutor: Executor,
                                     mainThread: MainThread,
                                     private val callback: GetMapClusteringInteractor.Callback,
                                     private val mRepository: Repository)
    : AbstractInteractor<GetMapClusteringInteractorImpl.Params>(threadExecutor, mainThread, callback), GetMapClusteringInteractor {

    /**
     * Carries no data; this single object is the only argument run accepts.
     */
    object Params : InteractorParameters

    /**
     * With FAVORITES or FAVORITE_GROUPS selected, the stored clustering flag is used; with any
     * other filter, clustering is reported as forced on.
     */
    private val nonClusteringSupportedFilters = listOf(FilterType.FAVORITES, FilterType.FAVORITE_GROUPS)

    override fun run(params: Params) {
        val selectedFilterSettings = mRepository.selectedFilterSettings
        if (!nonClusteringSupportedFilters.contains(selectedFilterSettings.selectedAnimalFilter)) {
            mMainThread.post {
                // For example, with a filter outside the list the callback gets usable = false and
                // enabled = true, and the stored flag is never read.
                callback.onMapClusteringRetrieved(false, true)
            }
        } else {
            // Read before posting, so the callback receives this captured value rather than
            // reading the repository itself.
            val mapClustering = mRepository.mapClustering
            mMainThread.post {
                callback.onMapClusteringRetrieved(true, mapClustering)
            }
        }
    }
}
