/*
 * Shows one fence as a tinted polygon on a map that cannot be panned or zoomed. The style is
 * loaded with a GeoJSON source holding the fence and a half-transparent fill layer drawing it.
 * When the style has loaded, the camera is fitted to the fence geometry and the listener is handed
 * that geometry. The scale bar and gesture settings are applied right away in init, without
 * waiting for the style.
 */
package com.ixvivik.animaltracker.presentation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel
import com.ixvivik.animaltracker.presentation.ui.fragments.disableAll
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.scalebar.scalebar

class FenceMiniMapView(context: Context, attrs: AttributeSet?) : MapView(context, attrs) {
    fun init(fence: FenceViewModel, listener: FenceMiniMapListener, styleUri: String = "mapbox://styles/mapbox/light-v10") {
        val map = getMapboxMap()

        map.loadStyle(
            style(styleUri) {
                // Add fence to source
                addSource(geoJsonSource("fence") {
                    // Inline GeoJSON is used when present; only when it is null is the source
                    // loaded from geoJsonUrl instead.
                    fence.geoJson?.let {
                        data(it)
                    } ?: run {
                        url(fence.geoJsonUrl)
                    }
                })
                // The layer id and the source id are both "fence", so this layer draws the source
                // added above.
                addLayer(fillLayer("fence", "fence") {
                    // Each feature's fill colour is read from its own "color" property.
                    fillColor(get("color"))
                    fillOpacity(0.5)
                })
            }
        ) {
            // Camera fitting and the listener call happen only for inline GeoJSON; a fence loaded
            // from geoJsonUrl never reaches onFenceReady.
            fence.geoJson?.let { geoJson ->
                val geometry = Feature.fromJson(geoJson).geometry()
                if (geometry != null) {
                    // Fit the camera to the fence
                    map.setCamera(
                        map.cameraForGeometry(
                            geometry = geometry,
                            padding = EdgeInsets(
                                20.0,
                                20.0,
                                20.0,
                                20.0
                            ),
                        )
                    )
                    // Called after the camera has been fitted, from inside the style-loaded
                    // callback.
                    listener.onFenceReady(geometry)
                }
            }
        }

        // Configure scale bar and make the map static
        scalebar.updateSettings {
            textSize = 26f
            height = 12f
            borderWidth = 1f
            isMetricUnits = true
            position = Gravity.END or Gravity.BOTTOM
        }

        gestures.updateSettings {
            disableAll()
        }
    }

    /**
     * Lets the host react once the fence geometry is known and the camera has been fitted to it.
     */
    interface FenceMiniMapListener {
        fun onFenceReady(fence: Geometry)
    }
}
