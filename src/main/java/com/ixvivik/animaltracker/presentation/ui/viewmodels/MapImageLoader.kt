/*
 * Starts an image download as soon as it is constructed, handing the result to a MapImage target
 * built from the same name, style, resources and flags.
 */
package com.ixvivik.animaltracker.presentation.ui.viewmodels

import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.mapbox.maps.Style
import com.squareup.picasso.Picasso

class MapImageLoader(
    private val imageName: String,
    private val imageUrl: String?,
    private val style: Style,
    private val resources: Resources,
    private val isFavorite: Boolean,
    private val isHighlighted: Boolean,
    private val isPlace: Boolean,
    @DrawableRes private val placeholder: Int
) {
    init {
        // The placeholder drawable also serves as the error image, so a failed load still yields a
        // placeholder.
        Picasso.get().load(imageUrl)
            .placeholder(placeholder)
            .error(placeholder)
            .into(
                MapImage(
                    imageName,
                    style,
                    resources,
                    isFavorite,
                    isHighlighted,
                    isPlace
                )
            )
    }
}
