/*
 * Interactor contract that takes GetProjectsInteractorImpl.Params and returns project names
 * through its Callback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetProjectsInteractorImpl

interface GetProjectsInteractor : Interactor<GetProjectsInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * lastUsedProjects is nullable, unlike projects, so the receiver must handle its absence.
         */
        fun onProjectsLoaded(projects: List<String>, lastUsedProjects: List<String>?)
    }
}
