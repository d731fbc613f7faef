/*
 * A Picasso Target that turns a species icon into a map marker bitmap and registers it on the
 * Mapbox Style under imageName. The placeholder, loaded and failed callbacks each call addImage
 * under that same name, so a later callback replaces the earlier marker. composeAnimalMarker()
 * places the icon, inset, over a colored blob chosen from the constructor flags.
 */
package com.ixvivik.animaltracker.presentation.ui.viewmodels

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.res.ResourcesCompat.getDrawable
import com.ixvivik.animaltracker.presentation.R
import com.mapbox.maps.Style
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import timber.log.Timber

class MapImage(private val imageName: String,
               private val style: Style,
               private val resources: Resources,
               private val isFavorite: Boolean,
               private val isHighlighted: Boolean,
               private val isPlace: Boolean) : Target {

    /**
     * bitmap is nullable here and is passed unchecked to BitmapDrawable.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        val drawable = BitmapDrawable(resources, bitmap)
        val mapMarker = composeAnimalMarker(drawable, resources, isFavorite, isHighlighted, isPlace)
        style.addImage(imageName, mapMarker).error?.let { Timber.w(it) }
    }

    /**
     * The error drawable, whatever Picasso supplies, becomes the inner icon, so a failed load
     * still produces a marker.
     */
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        val mapMarker = composeAnimalMarker(errorDrawable, resources, isFavorite, isHighlighted, isPlace)
        style.addImage(imageName, mapMarker).error?.let { Timber.w(it) }
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        val mapMarker = composeAnimalMarker(placeHolderDrawable, resources, isFavorite, isHighlighted, isPlace)
        style.addImage(imageName, mapMarker).error?.let { Timber.w(it) }
    }

    private fun composeAnimalMarker(speciesIcon: Drawable?,
                                    r: Resources,
                                    isFavorite: Boolean,
                                    isHighlighted: Boolean,
                                    isPlace: Boolean): Bitmap {
        // The blob color has a fixed precedence: place beats highlighted, which beats favorite,
        // which beats default. For example, isFavorite=true and isHighlighted=true with
        // isPlace=false gives the green blob.
        val markerDefaultDrawable = getDrawable(resources, R.drawable.ic_map_marker_default_blob_28dp, null)
        val favoriteDefaultDrawable = if (isFavorite) getDrawable(resources, R.drawable.ic_map_marker_blue_blob_28dp, null)
        else markerDefaultDrawable
        val highlightedDefaultDrawable = if (isHighlighted) getDrawable(resources, R.drawable.ic_map_marker_green_blob_28dp, null)
        else favoriteDefaultDrawable
        val placeDefaultDrawable = if (isPlace) getDrawable(resources, R.drawable.ic_map_marker_orange_blob_28dp, null)
        else highlightedDefaultDrawable
        val mapMarkerLayer = LayerDrawable(arrayOf(placeDefaultDrawable, speciesIcon))
        val dimension = r.getDimension(R.dimen.custom_map_marker_image_height)
        // Insets scale with the marker height. For a dimension of 40px, edgeInset is 5 (5.68
        // truncated), bottomInset is 14, and the bitmap is 32×40. Layer index 1 is the species
        // icon, so only the icon is shrunk inside the blob.
        val edgeInset = (0.142f * dimension).toInt()
        val bottomInset = (0.35f * dimension).toInt()
        mapMarkerLayer.setLayerInset(1, edgeInset, edgeInset, edgeInset, bottomInset)
        val desiredWidth = (dimension * 0.8f).toInt()
        val desiredHeight = dimension.toInt()
        val bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // the layered drawable needs bounds before it can be drawn onto the canvas
        mapMarkerLayer.setBounds(0, 0, canvas.width, canvas.height)
        mapMarkerLayer.draw(canvas)

        return bitmap
    }
}
