/*
 * Turns off the rotate, zoom, scroll, pitch and deceleration gestures of a Mapbox map's
 * GesturesSettings in one call.
 */
@file:JvmName("PlaceDetailsFragmentKt")

package com.ixvivik.animaltracker.presentation.ui.fragments

import com.mapbox.maps.plugin.gestures.generated.GesturesSettings

/**
 * Calling it again has no further effect, since each flag is only set to false.
 */
fun GesturesSettings.disableAll() {
    rotateEnabled = false
    pinchToZoomEnabled = false
    scrollEnabled = false
    simultaneousRotateAndPinchToZoomEnabled = false
    pitchEnabled = false
    doubleTapToZoomInEnabled = false
    doubleTouchToZoomOutEnabled = false
    quickZoomEnabled = false
    pinchToZoomDecelerationEnabled = false
    rotateDecelerationEnabled = false
    scrollDecelerationEnabled = false
    increaseRotateThresholdWhenPinchingToZoom = false
    increasePinchToZoomThresholdWhenRotating = false
    pinchScrollEnabled = false
}
