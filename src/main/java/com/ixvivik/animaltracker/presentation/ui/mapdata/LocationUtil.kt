/*
 * Returns the smallest Turf distance between two non-null points in the list, or null when no such
 * pair exists.
 */
package com.ixvivik.animaltracker.presentation.ui.mapdata

import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement

class LocationUtil {

    fun minDistance(locations: List<Point?>): Double? {
        var distance: Double? = null
        for (location in locations) {
            if (location == null) continue

            for (otherLocation in locations) {
                // The identity check skips only the same instance, so separate points at equal
                // coordinates yield 0.
                if (location === otherLocation || otherLocation == null) continue

                val otherDistance = TurfMeasurement.distance(location, otherLocation)
                if (distance == null || distance > otherDistance) {
                    distance = otherDistance
                }
            }
        }
        return distance
    }
}
