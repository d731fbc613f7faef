/*
 * Finds one blog post by id, first in the repository's cached post list and then through a direct
 * repository lookup. run posts exactly one callback through mMainThread: the post, onEmpty when
 * neither source has it, or onError. A null cached list stops the search before any direct lookup
 * and is reported as an error whose bundle is built without an exception. A BaseCheckedException
 * from either lookup is wrapped in the bundle instead.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetPostDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.model.BlogPostDomainModel
import com.ixvivik.animaltracker.domain.repository.Repository

open class GetPostDetailsInteractorImpl constructor(
        threadExecutor: Executor,
        mainThread: MainThread,
        private val mPostDetailsCallback: GetPostDetailsInteractor.Callback,
        private val mRepository: Repository
) : AbstractInteractor<GetPostDetailsInteractorImpl.Params>(threadExecutor,
        mainThread, mPostDetailsCallback), GetPostDetailsInteractor {

    override fun run(params: Params) {
        try {
            val cachedPosts = mRepository.allPosts

            if (cachedPosts != null) {
                // A post already in the cached list avoids the getPost call below.
                var post = cachedPosts.firstOrNull { it.id == params.postId }

                if (post == null) {
                    post = mRepository.getPost(params.postId)
                }

                if (post == null) {
                    mMainThread.post { mPostDetailsCallback.onEmpty() }
                } else {
                    // Copying into a val gives the posted lambda a fixed non-null reference to
                    // read whenever it runs.
                    val finalPost = post

                    mMainThread.post { mPostDetailsCallback.onPostRetrieved(finalPost) }
                }
            } else {
                mMainThread.post { mPostDetailsCallback.onError(DefaultErrorBundle()) }
            }
        } catch (exc: BaseCheckedException) {
            mMainThread.post { mPostDetailsCallback.onError(DefaultErrorBundle(exc)) }
        }

    }

    class Params(var postId: String) : InteractorParameters {
        companion object {
            /**
             * Plain factory that forwards postId to the constructor.
             */
            fun params(postId: String): Params {
                return Params(postId)
            }
        }
    }

}
