/*
 * Rewrites a track's longitudes point by point, so that a hop across the ±180° line becomes a
 * short step past 180 or -180 instead of a jump across the whole map.
 */
package com.ixvivik.animaltracker.presentation.ui.mapdata

import com.ixvivik.animaltracker.presentation.presenters.model.LocationViewModel

class TrackCoordinateService {

    /**
     * Adjusts the longitudes of consecutive coordinates so that a track segment crossing the
     * antimeridian is drawn directly instead of wrapping around the globe.
     */
    fun cleanupAntimeridian(coordinates: List<LocationViewModel>): List<LocationViewModel> {
        if (coordinates.isEmpty()) {
            return coordinates
        }

        // Each point is compared with the already adjusted previous point, so a shift of 360
        // carries on to the rest of the track.
        var coordinate = coordinates.first()
        val coordinatesList = mutableListOf(coordinate)

        for (i in 1 until coordinates.size) {
            coordinate = updateCoordinate(coordinate, coordinates[i])
            coordinatesList.add(coordinate)
        }
        return coordinatesList
    }

    private fun updateCoordinate(
        coordinate: LocationViewModel,
        nextCoordinate: LocationViewModel,
    ): LocationViewModel {
        var updatedCoordinate = nextCoordinate
        // Example: the previous point is at 170 and the next at -170. The signs differ and
        // 170+170=340>180, and 170-(-170) is not negative, so the next point becomes 190. A
        // following -169 is then compared with 190 and becomes 191.
        if (crossesAntimeridian(coordinate, updatedCoordinate)) {
            if (isWrongDirection(coordinate, updatedCoordinate)) {
                if (coordinate.longitude - updatedCoordinate.longitude < 0) {
                    updatedCoordinate = updatedCoordinate.copy(longitude = updatedCoordinate.longitude - 360f)
                } else {
                    updatedCoordinate = updatedCoordinate.copy(longitude = updatedCoordinate.longitude + 360f)
                }
            }
        }
        return updatedCoordinate
    }

    private fun crossesAntimeridian(
        coordinate: LocationViewModel,
        nextCoordinate: LocationViewModel,
    ): Boolean {
        // A longitude of exactly 0 counts as neither side, so a step to or from 0 is never
        // adjusted.
        return (coordinate.longitude < 0 && nextCoordinate.longitude > 0) || (coordinate.longitude > 0 && nextCoordinate.longitude < 0)
    }

    private fun isWrongDirection(
        coordinate: LocationViewModel,
        nextCoordinate: LocationViewModel,
    ): Boolean {
        // When the two absolute values sum to 180 or less, the short way is across 0°, as from -10
        // to 10 (sum 20), and the point is left unchanged.
        return Math.abs(coordinate.longitude) + Math.abs(nextCoordinate.longitude) > 180
    }
}
