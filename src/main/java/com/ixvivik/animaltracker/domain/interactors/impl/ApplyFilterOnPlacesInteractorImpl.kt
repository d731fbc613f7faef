/*
 * Narrows a collection of places by the single place filter the repository currently has selected
 * and returns the result together with the DataSource passed in. Unlike the animal counterpart,
 * there is no status or additional-filter stage. Success posts onFilterAppliedToPlaces via
 * mMainThread. A BaseCheckedException posts onError wrapped in a DefaultErrorBundle.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.exceptions.DomainException
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.ApplyFilterOnPlacesInteractor
import com.ixvivik.animaltracker.domain.interactors.GetMapOverviewContentInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel
import com.ixvivik.animaltracker.domain.repository.Repository
import org.slf4j.LoggerFactory

class ApplyFilterOnPlacesInteractorImpl(threadExecutor: Executor,
                                        mainThread: MainThread,
                                        val callback: ApplyFilterOnPlacesInteractor.Callback,
                                        private val repository: Repository)
    : AbstractInteractor<ApplyFilterOnPlacesInteractorImpl.Params>(threadExecutor, mainThread, callback), ApplyFilterOnPlacesInteractor {

    override fun run(params: ApplyFilterOnPlacesInteractorImpl.Params) {
        try {
            // A null input is rejected with a DomainException instead of yielding an empty result.
            val places = params.input ?: throw DomainException("no places retrieved")

            // active filter
            val filteredByFilter = repository.selectedPlaceFilter.apply(places)
            // Logs the size before and after filtering, for example 12 => 5 when seven places were
            // dropped.
            LOG.debug("place filter: {} => {}", places.size, filteredByFilter.size)

            mMainThread.post { callback.onFilterAppliedToPlaces(filteredByFilter, params.dataSource) }
        } catch (e: BaseCheckedException) {
            mMainThread.post({ mCallback.onError(DefaultErrorBundle(e)) })
        }
    }

    /**
     * input is nullable so that a missing collection reaches run and is rejected there; dataSource
     * is only passed through to the callback.
     */
    data class Params(val input: Collection<PlaceDomainModel>?,
                      val dataSource: GetMapOverviewContentInteractor.DataSource)
        : InteractorParameters

    companion object {
        private val LOG = LoggerFactory.getLogger(ApplyFilterOnPlacesInteractorImpl::class.java)
    }
}
