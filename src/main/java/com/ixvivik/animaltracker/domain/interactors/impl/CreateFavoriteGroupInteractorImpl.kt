/*
 * Creates a favorite group with the given name and no animals through the favorite-group
 * repository. The group the repository returns is posted to onFavoriteGroupCreated through the
 * main thread. A BaseCheckedException from the repository posts onError instead, with a
 * DefaultErrorBundle wrapping it.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.CreateFavoriteGroupInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.FavoriteGroupRepository

class CreateFavoriteGroupInteractorImpl(threadExecutor: Executor,
                                        mainThread: MainThread,
                                        private val callback: CreateFavoriteGroupInteractor.Callback,
                                        private val favoriteGroupRepository: FavoriteGroupRepository)
    : AbstractInteractor<CreateFavoriteGroupInteractorImpl.Params>(threadExecutor, mainThread, callback), CreateFavoriteGroupInteractor {

    override fun run(params: Params) {
        try {
            // A new group starts without animals; they are added by updating the group.
            val createdGroup = favoriteGroupRepository.addGroup(params.groupName, emptySet())
            mMainThread.post { callback.onFavoriteGroupCreated(createdGroup) }
        } catch (e: BaseCheckedException) {
            // The error goes through the base class's mCallback, while success uses the callback
            // property passed to the constructor.
            mMainThread.post { mCallback.onError(DefaultErrorBundle(e)) }
        }
    }

    /**
     * Only the name is carried; a blank or already used name is not checked here and reaches the
     * repository as given.
     */
    class Params(val groupName: String) : InteractorParameters
}
