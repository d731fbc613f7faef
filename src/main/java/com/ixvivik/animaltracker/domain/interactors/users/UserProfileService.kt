/*
 * Declares a login check and a nullable lookup of the current user's profile.
 */
package com.ixvivik.animaltracker.domain.interactors.users

import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel

interface UserProfileService {
    fun isLoggedIn(): Boolean
    fun currentUserProfile(): UserProfileDomainModel?
}
