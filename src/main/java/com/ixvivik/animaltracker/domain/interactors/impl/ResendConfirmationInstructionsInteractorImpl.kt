/*
 * Asks the repository to resend device confirmation instructions and turns the outcome into a
 * success or a failure callback. A true result from requestDeviceConfirmation posts
 * onResendConfirmationInstructionsSent. A false result or a BaseCheckedException posts
 * onResendConfirmationInstructionsFailed with null. A RequestDeviceConfirmationException posts the
 * failure with its errorMessage.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.RequestDeviceConfirmationException
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.ResendConfirmationInstructionsInteractor
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.Repository

class ResendConfirmationInstructionsInteractorImpl internal constructor(threadExecutor: Executor,
                                                                        mainThread: MainThread,
                                                                        private val repository: Repository,
                                                                        private val callback: ResendConfirmationInstructionsInteractor.Callback)
    : AbstractInteractor<ResendConfirmationInstructionsInteractorImpl.Params>(threadExecutor, mainThread, callback),
        ResendConfirmationInstructionsInteractor<ResendConfirmationInstructionsInteractorImpl.Params> {

    override fun run() {
        try {
            val requested = repository.requestDeviceConfirmation()
            if (requested) {
                mMainThread.post { callback.onResendConfirmationInstructionsSent() }
            } else {
                mMainThread.post { callback.onResendConfirmationInstructionsFailed(null) }
            }
        } catch (e: RequestDeviceConfirmationException) {
            mMainThread.post { callback.onResendConfirmationInstructionsFailed(e.errorMessage) }
        } catch (e: BaseCheckedException) {
            mMainThread.post { callback.onResendConfirmationInstructionsFailed(null) }
        }

    }

    /**
     * A plain class with no fields, since the request takes no input.
     */
    class Params : InteractorParameters
}
