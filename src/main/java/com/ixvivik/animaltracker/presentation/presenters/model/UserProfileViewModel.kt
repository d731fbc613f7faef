package com.ixvivik.animaltracker.presentation.presenters.model

import com.ixvivik.animaltracker.domain.model.DomainModel

data class UserProfileViewModel(val user: UserViewModel?, val messages: List<UserProfileMessageViewModel>) : ViewModel {

    /**
     * The id is private and exposed only through getId(), which satisfies DomainModel.
     */
    data class UserViewModel(private val id: String, val firstName: String, val lastName: String, val email: String) : DomainModel {
        override fun getId(): String = id
    }

    /**
     * Logged in is judged only by a user being present, so messages can still be shown while
     * logged out.
     */
    fun isLoggedIn() = user != null
}
