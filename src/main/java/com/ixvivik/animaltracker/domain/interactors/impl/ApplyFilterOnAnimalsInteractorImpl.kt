/*
 * Narrows a collection of animals through the repository's current selections and hands the
 * survivors back with the DataSource they came from. run applies the selected animal filter, then
 * the selected communication-status filter, then each additional filter in list order, and each
 * stage takes the previous stage's output. The result and params.dataSource go to
 * onFilterAppliedToAnimals via mMainThread. A BaseCheckedException instead posts onError with a
 * DefaultErrorBundle.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.exceptions.DomainException
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.ApplyFilterOnAnimalsInteractor
import com.ixvivik.animaltracker.domain.interactors.GetMapOverviewContentInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.domain.repository.Repository
import org.slf4j.LoggerFactory

class ApplyFilterOnAnimalsInteractorImpl(threadExecutor: Executor,
                                         mainThread: MainThread,
                                         val callback: ApplyFilterOnAnimalsInteractor.Callback,
                                         private val repository: Repository)
    : AbstractInteractor<ApplyFilterOnAnimalsInteractorImpl.Params>(threadExecutor, mainThread, callback), ApplyFilterOnAnimalsInteractor {

    override fun run(params: ApplyFilterOnAnimalsInteractorImpl.Params) {
        try {
            // A null input collection is treated as an error rather than as an empty list.
            val animals = params.input ?: throw DomainException("no animals retrieved")

            // active filters
            val filteredByFilter = repository.selectedAnimalFilter.apply(animals)
            val filteredByAnimalStatus = repository.selectedAnimalCommunicationStatusFilter.apply(filteredByFilter)
            // fold threads the result through every additional filter: with filters a and b the
            // value is b.apply(a.apply(filteredByAnimalStatus)). An empty list returns
            // filteredByAnimalStatus unchanged.
            val filteredByAdditionalFilters = repository.selectedAdditionalAnimalFilters
                    .fold(filteredByAnimalStatus) { acc, filter -> filter.apply(acc) }
            LOG.debug("animal filter: {} => {}", animals.size, filteredByAdditionalFilters.size)

            mMainThread.post { callback.onFilterAppliedToAnimals(filteredByAdditionalFilters, params.dataSource) }
        } catch (e: BaseCheckedException) {
            mMainThread.post({ mCallback.onError(DefaultErrorBundle(e)) })
        }
    }

    /**
     * dataSource is not used for filtering; it is only echoed to the callback.
     */
    data class Params(val input: Collection<AnimalDomainModel>?,
                      val dataSource: GetMapOverviewContentInteractor.DataSource)
        : InteractorParameters

    companion object {
        private val LOG = LoggerFactory.getLogger(ApplyFilterOnAnimalsInteractorImpl::class.java)
    }
}
