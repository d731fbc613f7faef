/*
 * Looks up species names that match a search term in the tag report repository and hands them to a
 * callback posted through mMainThread. run takes a Params that carries the search term. When the
 * term is blank, run also asks for the three most recently used species. An empty match list goes
 * to onEmpty instead of the retrieval callback. A BaseCheckedException from either repository call
 * becomes onError.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetAllSpeciesNamesInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

/**
 * This class is an implementation of [GetAllSpeciesNamesInteractor] that retrieves the species names matching a search,
 * plus the last used species when the search is blank.
 */
class GetAllSpeciesNamesInteractorImpl(
    threadExecutor: Executor,
    mainThread: MainThread,
    private val repository: TagReportRepository,
    private val callback: GetAllSpeciesNamesInteractor.Callback
) : AbstractInteractor<GetAllSpeciesNamesInteractorImpl.Params>(threadExecutor, mainThread, callback),
    GetAllSpeciesNamesInteractor {

    /**
     * Parameter holder that the generic base class is typed on, so run receives the search term
     * already unpacked.
     */
    class Params(
        /**
         * Search term the species names are filtered by.
         */
        val search: String
    ) : InteractorParameters

    override fun run(params: Params) {
        try {
            val allSpecies = repository.getAllSpecies(params.search)
            // Blank covers empty and whitespace-only terms, so both "" and "  " fetch the recent
            // species, while any other term passes null as the callback's second argument.
            val lastUsedSpeciesList = if (params.search.isBlank()) repository.getLastUsedSpecies(3) else null
            // Only the matches decide emptiness, so a blank search with no matches reports onEmpty
            // even if recent species exist.
            if (allSpecies.isEmpty()) {
                mMainThread.post { callback.onEmpty() }
            } else {
                mMainThread.post { callback.onSpeciesNamesRetrieved(allSpecies, lastUsedSpeciesList) }
            }
        } catch (e: BaseCheckedException) {
            // Only BaseCheckedException is caught here, and any other exception propagates out of
            // run.
            mMainThread.post { callback.onError(DefaultErrorBundle()) }
        }
    }

}
