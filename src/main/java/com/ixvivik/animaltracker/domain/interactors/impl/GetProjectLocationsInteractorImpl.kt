/*
 * Loads a project's locations matching a search string and, when the search is blank, up to three
 * recently used locations as well. Both results are delivered together in one
 * onProjectLocationsLoaded call posted through mMainThread. A BaseCheckedException from either
 * repository call ends the run with onError instead, so no partial result is posted.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetProjectLocationsInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.ProjectRepository
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

class GetProjectLocationsInteractorImpl(
        threadExecutor: Executor,
        mainThread: MainThread,
        private val repository: TagReportRepository,
        private val projectRepository: ProjectRepository,
        private val callback: GetProjectLocationsInteractor.Callback
) : AbstractInteractor<GetProjectLocationsInteractorImpl.Params>(threadExecutor, mainThread, callback), GetProjectLocationsInteractor {

    data class Params(
            val projectName: String,
            val search: String
    ) : InteractorParameters

    override fun run(params: Params) {
        try {
            val availableLocations = projectRepository.getLocations(params.projectName, params.search)

            // Recent locations are fetched only for a blank search: a search of "" or "  " asks
            // for at most 3, while "river" passes null as the second callback argument.
            val lastUsedLocations = if (params.search.isBlank())
                repository.getLastUsedProjectLocations(params.projectName, 3)
            else
                null

            mMainThread.post {
                callback.onProjectLocationsLoaded(
                        availableLocations,
                        lastUsedLocations
                )
            }
        } catch (exc: BaseCheckedException) {
            // The error bundle is built without the caught exception.
            mMainThread.post { callback.onError(DefaultErrorBundle()) }
        }
    }

}
