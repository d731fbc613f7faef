/*
 * Deletes one favorite group by id and reports the outcome through the callback on mMainThread. A
 * true result from deleteGroup posts onFavoriteGroupDeleted with the same id. A false result posts
 * onError with an empty DefaultErrorBundle, and a BaseCheckedException posts onError with a bundle
 * wrapping it.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.DeleteFavoriteGroupInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.FavoriteGroupRepository

class DeleteFavoriteGroupInteractorImpl(threadExecutor : Executor,
                                        mainThread : MainThread,
                                        private val callback: DeleteFavoriteGroupInteractor.Callback,
                                        private val favoriteGroupRepository: FavoriteGroupRepository)
    : AbstractInteractor<DeleteFavoriteGroupInteractorImpl.Params>(threadExecutor, mainThread, callback), DeleteFavoriteGroupInteractor {

    override fun run(params: Params) {
        try {
            if (favoriteGroupRepository.deleteGroup(params.groupId)) {
                mMainThread.post({ callback.onFavoriteGroupDeleted(params.groupId) })
            } else {
                // A false return carries no exception, so the error bundle is built without a
                // cause.
                mMainThread.post({ mCallback.onError(DefaultErrorBundle()) })
            }
        } catch (e: BaseCheckedException) {
            mMainThread.post({ mCallback.onError(DefaultErrorBundle(e)) })
        }
    }

    /**
     * groupId is both the key passed to deleteGroup and the value echoed to
     * onFavoriteGroupDeleted.
     */
    class Params(val groupId: String) : InteractorParameters
}
