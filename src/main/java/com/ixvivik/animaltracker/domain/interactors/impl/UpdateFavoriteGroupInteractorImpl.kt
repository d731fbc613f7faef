/*
 * Updates the name or the animal set of an existing favorite group through patchGroup. The group
 * returned by the repository is posted to onFavoriteGroupPatched through the main thread. A
 * BaseCheckedException posts onError instead, with a DefaultErrorBundle wrapping it.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.UpdateFavoriteGroupInteractor
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.FavoriteGroupRepository
import com.ixvivik.animaltracker.domain.repository.Repository

class UpdateFavoriteGroupInteractorImpl(threadExecutor: Executor,
                                        mainThread: MainThread,
                                        private val callback: UpdateFavoriteGroupInteractor.Callback,
                                        private val favoriteGroupRepository: FavoriteGroupRepository,
                                        repository: Repository)
    : AbstractInteractor<UpdateFavoriteGroupInteractorImpl.Params>(threadExecutor, mainThread, callback), UpdateFavoriteGroupInteractor {

    override fun run(params: Params) {
        try {
            // A null name or id set is passed on as null and leaves that value of the group as it
            // is.
            val patchedGroup = favoriteGroupRepository.patchGroup(params.groupId, params.groupName, params.animalIds)
            // The group posted is the one patchGroup returns, not one rebuilt from the params.
            mMainThread.post { callback.onFavoriteGroupPatched(patchedGroup) }
        } catch (e: BaseCheckedException) {
            // The error goes through the base class's mCallback, while success uses the callback
            // property from the constructor.
            mMainThread.post { mCallback.onError(DefaultErrorBundle(e)) }
        }
    }

    /**
     * groupId is required, while groupName and animalIds are nullable, so one call can change just
     * one of them. An empty animalIds set is not null: it is passed on as an empty set rather than
     * as "no change".
     */
    class Params(val groupId: String, val groupName: String?, val animalIds: Set<String>?) : InteractorParameters
}
