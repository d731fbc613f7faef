/*
 * Loads the user profile and reports the outcome by posting to mMainThread, so callback methods
 * run there rather than on the calling thread. run asks UserRepository for the profile, passing
 * the cached flag through. It then posts exactly one of three results: the profile, a
 * not-logged-in signal or a wrapped error.
 */
package com.ixvivik.animaltracker.domain.interactors.users.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.interactors.users.GetUserProfileInteractor
import com.ixvivik.animaltracker.domain.repository.UserRepository

class GetUserProfileInteractorImpl(
    threadExecutor: Executor,
    mainThread: MainThread,
    private val callback: GetUserProfileInteractor.Callback,
    private val userRepository: UserRepository
) : AbstractInteractor<GetUserProfileInteractor.Params>(threadExecutor, mainThread, callback),
    GetUserProfileInteractor {

    override fun run(params: GetUserProfileInteractor.Params) {
        try {
            // Only BaseCheckedException is caught below; any other exception from loadProfile
            // leaves run without posting anything to the callback.
            val model = userRepository.loadProfile(params.cached)
            // A profile that loads but is not logged in is reported through notLoggedIn and is not
            // delivered.
            if (model.isLoggedIn) {
                mMainThread.post {
                    callback.onUserProfileRetrieved(model)
                }
            } else {
                mMainThread.post {
                    callback.notLoggedIn()
                }
            }
        } catch (e: BaseCheckedException) {
            // The exception is wrapped in DefaultErrorBundle before it reaches onError, which is
            // inherited from BaseCallback.
            mMainThread.post {
                callback.onError(DefaultErrorBundle(e))
            }
        }

    }
}
