/*
 * One message with title, type, text and an optional action; every instance's id is the class
 * name.
 */
package com.ixvivik.animaltracker.domain.model

data class UserProfileMessageDomainModel(
    val title: String,
    val type: String,
    val message: String,
    val actionButton: String?,
    val actionUrl: String?
) : DomainModel {
    override val id: String
        get() = UserProfileMessageDomainModel::class.java.simpleName
}
