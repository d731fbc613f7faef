/*
 * Sets up a Mapbox map view shared by map fragments. Subclasses must assign _binding before
 * calling initMapComponents or the other init methods. initMapComponents shows or hides the
 * own-location button and places the attribution, logo and compass. Tapping the button goes
 * through the permission helper; once the check passes, the location puck is enabled. Its listener
 * centres the camera on the first reported position only, while every position still moves the
 * gesture focal point. A top-level extension reads the stored map type from preferences and maps
 * it to a style URI.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import com.ixvivik.animaltracker.domain.model.MapType
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentMapBinding
import com.ixvivik.animaltracker.presentation.presenters.mapper.MapTypeMapper
import com.ixvivik.animaltracker.presentation.ui.common.LocationPermissionHelper
import com.ixvivik.animaltracker.presentation.ui.common.ViewUtils
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.locationcomponent.location2
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

abstract class BaseMapFragment : BaseFragment() {

    private val logger = LoggerFactory.getLogger(javaClass)

    protected var _binding: FragmentMapBinding? = null

    /**
     * Throws NullPointerException while _binding is null, so it may only be read after a subclass
     * has assigned _binding.
     */
    protected val binding get() = _binding!!

    /**
     * Reset on each initializeLocationComponent call and set after the first camera jump, so each
     * location request centres the camera once.
     */
    private var userLocationAlreadyFocused = false

    private lateinit var locationPermissionHelper: LocationPermissionHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before any button click or permission result can reach the lateinit
        // helper.
        locationPermissionHelper = LocationPermissionHelper(WeakReference(activity))
    }

    private val onIndicatorPositionChangedListener =
            OnIndicatorPositionChangedListener { point ->
                if (!userLocationAlreadyFocused) {
                    logger.info("jumping to new user location $point")
                    binding.mapView.getMapboxMap().also {
                        val cameraOptions = CameraOptions.Builder()
                                .center(point)
                                .build()
                        it.setCamera(cameraOptions)
                    }
                    userLocationAlreadyFocused = true
                }
                // Runs on every position update, so pinch and rotate gestures pivot around the
                // user's current screen position.
                binding.mapView.gestures.setFocalPoint(binding.mapView.getMapboxMap()
                        .pixelForCoordinate(point))
            }


    override fun onDestroy() {
        super.onDestroy()
        // Uses ?. on _binding rather than binding, so a cleared binding skips removal instead of
        // throwing.
        _binding?.mapView?.location?.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
    }

    protected abstract fun showRequestOwnLocationButton(): Boolean

    private fun requestOwnLocation() {
        // initializeLocationComponent is the callback the helper runs from its permission check.
        locationPermissionHelper.checkPermissions {
            initializeLocationComponent()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the helper can finish a request started by checkPermissions.
        locationPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    protected open fun initMapComponents() {
        binding.ownLocationButton.run {
            // Each subclass decides whether the own-location button is offered.
            if (showRequestOwnLocationButton()) {
                show()
                setOnClickListener {
                    requestOwnLocation()
                }
            } else {
                hide()
            }
        }
        initializeMapboxInfo()
        initializeMapboxCompass()
    }

    private fun initializeLocationComponent() {
        // Cleared so the next reported position recentres the camera again after another button
        // tap.
        userLocationAlreadyFocused = false
        binding.mapView.location.addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        binding.mapView.location.enabled = true
        binding.mapView.location2.showAccuracyRing = true
    }

    protected fun initializeScaleBarPlugin(positionLeft: Float, positionTop: Float) {
        binding.mapView.scalebar.updateSettings {
            // specify the scale bar color
            textColor = activity?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    it.resources.getColor(R.color.primaryTextColor, it.theme)
                } else {
                    it.resources.getColor(R.color.primaryTextColor)
                }
            } ?: Color.BLACK

            // specify the scale bar text size
            textSize = 26f

            // specify the scale bar height
            height = 12f

            // specify the scale bar border width
            borderWidth = 1f

            // specify whether to use metric units or not
            metricUnits = true

            // specify the refresh interval of the scale bar in milliseconds
            refreshInterval = 15L

            // Caller-supplied offsets, so each subclass can place the scale bar clear of its own
            // overlays.
            marginTop = positionTop

            marginLeft = positionLeft

            textBarMargin = 15f
        }
    }

    protected open fun initializeMapboxInfo() {
        // Update the MapView Attribution to be positioned on the top-start
        binding.mapView.attribution.updateSettings {
            position = Gravity.TOP or Gravity.START
            marginLeft = 258f
            marginTop = 8f
            marginRight = 0f
            marginBottom = 0f
        }

        // Update the MapView Mapbox Logo to be positioned on the top-start
        binding.mapView.logo.updateSettings {
            position = Gravity.TOP or Gravity.START
            marginLeft = 8f
            marginTop = 8f
            marginRight = 0f
            marginBottom = 0f
        }
    }

    /**
     * The insets are in dp and are added to the base margins. For example, bottomInset 10 gives 78
     * + 10 = 88 dp, which dpToPx converts to pixels.
     */
    protected fun initializeMapboxCompass(rightInset: Int = 0, bottomInset: Int = 0) {
        binding.mapView.compass.updateSettings {
            position = Gravity.BOTTOM or Gravity.RIGHT
            marginLeft = 0f
            marginTop = 0f
            marginRight = ViewUtils.dpToPx(16 + rightInset).toFloat()
            marginBottom = ViewUtils.dpToPx(78 + bottomInset).toFloat()
        }
    }

    companion object {
        val ZOOM_LEVEL_OWN_LOCATION = 10
    }
}

// Style URI of the map type stored in the "repository" preferences
fun MapView.currentAnimaltrackerMapStyleUri(): String {
    // Falls back to id 0 when no map type has been saved. MapType.fromId resolves the id, and
    // MapTypeMapper turns the result into the returned URI string.
    val mapType = context.getSharedPreferences("repository", Context.MODE_PRIVATE).getLong("mapType", 0L)
    return MapTypeMapper().transform(MapType.fromId(mapType))
}
