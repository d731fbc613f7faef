/*
 * Holds an optional user and a message list; login state and id both depend on whether user is
 * present.
 */
package com.ixvivik.animaltracker.domain.model

data class UserProfileDomainModel(
    val user: UserDomainModel?,
    val messages: List<UserProfileMessageDomainModel>
) : DomainModel {
    /**
     * With no user, every such profile shares the class name as its id.
     */
    override val id: String
        get() = user?.id ?: UserProfileDomainModel::class.java.simpleName
    val isLoggedIn: Boolean
        get() = user != null

    data class UserDomainModel(
        override val id: String,
        val firstName: String,
        val lastName: String,
        val email: String
    ) : DomainModel
}
