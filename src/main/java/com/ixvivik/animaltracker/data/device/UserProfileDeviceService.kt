/*
 * Exposes the current user profile and login state by reading through UserRepository on every
 * call, holding no state of its own.
 */
package com.ixvivik.animaltracker.data.device

import com.ixvivik.animaltracker.domain.interactors.users.UserProfileService
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel
import com.ixvivik.animaltracker.domain.repository.UserRepository

/**
 * service for the current user profile
 * @property userRepository the user repository
 * @constructor
 */
class UserProfileDeviceService(private val userRepository: UserRepository) : UserProfileService {

    override fun currentUserProfile(): UserProfileDomainModel {
        return userRepository.loadProfile(true)
    }

    override fun isLoggedIn(): Boolean {
        // Delegates to currentUserProfile, so each check makes a fresh loadProfile(true) call.
        return currentUserProfile().isLoggedIn
    }
}
