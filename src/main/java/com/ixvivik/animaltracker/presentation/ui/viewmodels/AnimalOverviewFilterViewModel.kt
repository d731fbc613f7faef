/*
 * Holds two mutable flags and, from them, moves a Mapbox map camera over a set of animals. Nothing
 * happens unless focusOnFilteredItems is true and animals is not null. With the filter active, a
 * single located animal gets a fly-to at zoom 10, and otherwise the camera eases to fit all known
 * last locations. With the filter off, the camera zooms out to level 1. Callers set the flags
 * before calling moveCameraToFilteredAnimals.
 */
package com.ixvivik.animaltracker.presentation.ui.viewmodels

import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.animation.flyTo
import timber.log.Timber

class AnimalOverviewFilterViewModel(
    var animalFilterIsActive: Boolean = false,
    var focusOnFilteredItems: Boolean = false,
) {
    fun moveCameraToFilteredAnimals(
        animals: Collection<AnimalViewModel>?,
        mapView: MapView
    ) {
        if (focusOnFilteredItems && animals != null) { // focus main view on all filtered animals
            if (animalFilterIsActive) {
                // A lone animal with a null lastLocation fails this test and falls to the next
                // branch, where mapNotNull drops its location.
                if (animals.size == 1 && animals.first().lastLocation != null) { // only one animal
                    val lastLocation = animals.first().lastLocation!!
                    Timber.d("Moving camera to filtered animal (the only one)")
                    // Point.fromLngLat takes longitude first, so the two coordinates are passed in
                    // that order.
                    mapView.mapboxMap.flyTo(
                        CameraOptions.Builder()
                            .center(
                                Point.fromLngLat(
                                    lastLocation.longitude.toDouble(),
                                    lastLocation.latitude.toDouble()
                                )
                            )
                            .zoom(10.0)
                            .build()
                    )
                } else if (animals.isNotEmpty()) {
                    // move camera to overview showing all animals
                    val locationListWithoutOutliers = animals.mapNotNull { it.lastLocation }
                    // Only animals whose lastLocation is null are left out. For example, three
                    // animals with one unknown location give two points to fit.
                    val pointListWithoutOutliers =
                        locationListWithoutOutliers.map { lastLocation ->
                            Point.fromLngLat(
                                lastLocation.longitude.toDouble(),
                                lastLocation.latitude.toDouble()
                            )
                        }
                    // The logged count includes animals without a location, so it can exceed the
                    // number of fitted points.
                    Timber.d("Moving camera to filtered animals (${animals.size} animals)")

                    // cameraForCoordinates computes a camera that frames every point with an inset
                    // of 60 on each side, and easeTo animates there.
                    mapView.mapboxMap.easeTo(
                        mapView.mapboxMap.cameraForCoordinates(
                            pointListWithoutOutliers,
                            EdgeInsets(
                                60.0,
                                60.0,
                                60.0,
                                60.0
                            )
                        )
                    )
                }
            } else { // Show whole world
                Timber.d("Moving camera to filtered animals (no filter; show all animals -> zoom out)")
                // Only zoom is set, so the flight keeps the current center and zooms out to 1.
                mapView.mapboxMap.flyTo(
                    CameraOptions.Builder()
                        .zoom(1.0)
                        .build()
                )
            }
        }
    }
}
