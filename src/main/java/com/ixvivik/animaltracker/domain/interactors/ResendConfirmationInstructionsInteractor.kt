package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor

/**
 * Use case that asks for the confirmation instructions to be sent again. Results arrive through
 * its Callback, in addition to the base callback's error handling.
 */
interface ResendConfirmationInstructionsInteractor<P : InteractorParameters> : Interactor<P> {

    interface Callback: BaseCallback {

        /**
         * Will be called when resending the confirmation instructions failed
         * @param errorMessage Error message describing the failure
         */
        fun onResendConfirmationInstructionsFailed(errorMessage: String?)

        /**
         * Will be called when the confirmation instructions were successfully sent
         */
        fun onResendConfirmationInstructionsSent()
    }
}
