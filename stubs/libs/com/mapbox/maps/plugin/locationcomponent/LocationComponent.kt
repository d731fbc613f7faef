// Stand-in for Mapbox Maps SDK v10 location component (MapView.location, MapView.location2): while enabled, the device's Android location fixes become the indicator position.
package com.mapbox.maps.plugin.locationcomponent

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

class LocationComponentPlugin internal constructor(private val context: Context) {

    private val listeners = mutableListOf<OnIndicatorPositionChangedListener>()

    /** The last position the indicator was put at, or null. */
    var indicatorPosition: Point? = null
        private set

    /**
     * Enabling only starts Android location updates; unlike the SDK, no location puck is drawn on
     * the map.
     */
    var enabled: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (value) startUpdates() else stopUpdates()
        }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        listeners.add(listener)
    }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        listeners.remove(listener)
    }

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) = onLocation(location)

        @Deprecated("Deprecated in Android")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}
    }

    private fun locationManager() = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    /** Without the location permission there are no fixes, as on a device. */
    private fun startUpdates() {
        val manager = locationManager() ?: return
        try {
            val providers = manager.getProviders(true)
            providers.mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
                ?.let { onLocation(it) }
            // Fixes come straight from every enabled Android provider, with updates requested
            // every second, rather than from the SDK's own location provider.
            providers.forEach {
                manager.requestLocationUpdates(it, 1000L, 0f, locationListener, Looper.getMainLooper())
            }
        } catch (e: SecurityException) {
            // No permission: the indicator stays where it is.
        }
    }

    private fun stopUpdates() {
        locationManager()?.removeUpdates(locationListener)
    }

    private fun onLocation(location: Location) {
        val point = Point.fromLngLat(location.longitude, location.latitude)
        indicatorPosition = point
        // Each listener hears each fix once, whereas the SDK reports the indicator position along
        // the puck's animation.
        listeners.toList().forEach { it.onIndicatorPositionChanged(point) }
    }
}

class LocationComponentPlugin2 internal constructor() {
    var showAccuracyRing: Boolean = false
}

val MapView.location: LocationComponentPlugin
    get() = getPlugin("location") { LocationComponentPlugin(context) }

val MapView.location2: LocationComponentPlugin2
    get() = getPlugin("location2") { LocationComponentPlugin2() }
