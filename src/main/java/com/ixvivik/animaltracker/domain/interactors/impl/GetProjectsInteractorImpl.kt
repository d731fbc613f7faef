/*
 * Searches projects by text and, when the search is blank, also fetches up to three recently used
 * projects. Both lists are delivered together in a single onProjectsLoaded call posted through
 * mMainThread. A BaseCheckedException from either repository call replaces that result with
 * onError.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetProjectsInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.ProjectRepository
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

class GetProjectsInteractorImpl(
        threadExecutor: Executor,
        mainThread: MainThread,
        private val repository: TagReportRepository,
        private val projectRepository: ProjectRepository,
        private val callback: GetProjectsInteractor.Callback
) : AbstractInteractor<GetProjectsInteractorImpl.Params>(threadExecutor, mainThread, callback), GetProjectsInteractor {

    /**
     * This is a plain class rather than a data class, so two instances with the same search are
     * not equal.
     */
    class Params(
            val search: String
    ) : InteractorParameters

    override fun run(params: Params) {
        try {
            val availableProjects = projectRepository.getProjects(params.search)

            // Blank means empty or whitespace only. Any other text skips the recent lookup and
            // passes null, so the callback's second parameter must accept null.
            val lastUsedProjects = if (params.search.isBlank())
                repository.getLastUsedProjects(3)
            else
                null

            mMainThread.post {
                callback.onProjectsLoaded(
                        availableProjects,
                        lastUsedProjects
                )
            }
        } catch (exc: BaseCheckedException) {
            mMainThread.post { callback.onError(DefaultErrorBundle()) }
        }
    }

}
