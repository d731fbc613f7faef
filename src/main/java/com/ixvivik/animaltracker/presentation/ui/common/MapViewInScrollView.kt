/*
 * A Mapbox map view for use inside a scrolling parent.
 */
package com.ixvivik.animaltracker.presentation.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.mapbox.maps.MapView

class MapViewInScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MapView(context, attrs, defStyle) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // This runs on every touch event, so drags pan the map instead of being taken by the
        // parent to scroll.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
