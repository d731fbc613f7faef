/*
 * Describes a map icon and turns it into a name for a Mapbox image.
 */
package com.ixvivik.animaltracker.presentation.ui.common

import androidx.annotation.DrawableRes

data class ImageId(
    val objectId: String,
    val type: MapType,
    val iconUrl: String?,
    val favorite: Boolean,
    val highlighted: Boolean,
    @DrawableRes val placeholder: Int
) {
    fun toMapboxImageName(): String {
        // Favorite takes precedence over highlighted. For example, ANIMAL with iconUrl "a.png"
        // that is both favorite and highlighted gives "ANIMAL_a.png_FAV".
        val state = when {
            favorite -> "_FAV"
            highlighted -> "_HIGHLIGHTED"
            else -> ""
        }
        return "${type}_${iconUrl}$state"
    }

    enum class MapType {
        ANIMAL, PLACE
    }
}
