/*
 * Pairs an optional signed-in user with the profile messages to show.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import com.ixvivik.animaltracker.domain.model.DomainModel

data class UserProfileViewModel(val user: UserViewModel?, val messages: List<UserProfileMessageViewModel>) : ViewModel {

    data class UserViewModel(override val id: String, val firstName: String, val lastName: String, val email: String) : DomainModel

    /**
     * Login state comes only from whether a user is present.
     */
    fun isLoggedIn() = user != null
}
