/*
 * Holds a profile message with a severity type and an optional action, which counts only when both
 * a button label and a URL are set.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

data class UserProfileMessageViewModel(val title: String,
                                       val type: Type,
                                       val message: String,
                                       val actionButton: String?,
                                       val actionUrl: String?) : ViewModel {
    enum class Type {
        INFO,
        WARNING,
        ERROR;

        companion object {
            fun fromString(value: String): Type {
                // Case-insensitive match, so "Warning" gives WARNING; any other string, such as
                // "alert", falls back to INFO.
                return when (value.lowercase()) {
                    "info" -> INFO
                    "warning" -> WARNING
                    "error" -> ERROR
                    else -> INFO
                }
            }
        }
    }

    fun hasAction() = !actionButton.isNullOrEmpty() && !actionUrl.isNullOrEmpty()
}
