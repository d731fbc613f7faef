/*
 * Loads manufacturers that match a search from ManufacturerRepository. For a blank search it also
 * fetches the three last used manufacturers from the tag report repository. Both results go to
 * onManufacturersLoaded in a single post through mMainThread. There is no empty branch, so an
 * empty match list is delivered unchanged. A BaseCheckedException from either call becomes
 * onError.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetManufacturersInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.ManufacturerRepository
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

class GetManufacturersInteractorImpl(
        threadExecutor: Executor,
        mainThread: MainThread,
        private val repository: TagReportRepository,
        private val manufacturerRepository: ManufacturerRepository,
        private val callback: GetManufacturersInteractor.Callback
) : AbstractInteractor<GetManufacturersInteractorImpl.Params>(threadExecutor, mainThread, callback),
        GetManufacturersInteractor {

    /**
     * The search term decides both the manufacturer filter and whether the recent list is fetched.
     */
    class Params(val search: String) : InteractorParameters

    override fun run(params: Params) {
        try {
            val manufacturers = manufacturerRepository.getManufacturers(params.search)
            // For example, "" or " " requests three recent entries, while "ac" leaves the second
            // callback argument null.
            val lastUsedManufacturers = if (params.search.isBlank()) repository.getLastUsedManufacturers(3) else null
            // Matches and recent entries reach the callback together, so it never receives one
            // without the other.
            mMainThread.post { callback.onManufacturersLoaded(manufacturers, lastUsedManufacturers) }
        } catch (e: BaseCheckedException) {
            // Only BaseCheckedException is caught, and other exceptions propagate out of run.
            mMainThread.post { callback.onError(DefaultErrorBundle()) }
        }

    }

}
