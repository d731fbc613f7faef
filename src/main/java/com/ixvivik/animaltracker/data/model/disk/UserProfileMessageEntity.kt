/*
 * Holds a profile message with an optional action button and URL; every instance shares the
 * class-name id.
 */
package com.ixvivik.animaltracker.data.model.disk

data class UserProfileMessageEntity (
    val title: String,
    val type: String,
    val message: String,
    val actionButton: String?,
    val actionUrl: String?
) : LocalEntity {

    override val id: String = this::class.java.simpleName

}
