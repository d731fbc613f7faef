/*
 * Defines the profile-loading use case: callers pass Params, and results come back through
 * Callback, which extends BaseCallback.
 */
package com.ixvivik.animaltracker.domain.interactors.users

import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel

interface GetUserProfileInteractor : Interactor<GetUserProfileInteractor.Params> {
    interface Callback : BaseCallback {
        /**
         * The shown implementation calls this only when the loaded profile reports isLoggedIn.
         */
        fun onUserProfileRetrieved(userProfile: UserProfileDomainModel?)

        fun notLoggedIn()
    }

    /**
     * cached defaults to false; the implementation passes it unchanged to
     * UserRepository.loadProfile.
     */
    data class Params(val cached: Boolean = false) : InteractorParameters
}
