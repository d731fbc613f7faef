// Stand-in for Mapbox Maps SDK v10 GesturesSettings: which touch gestures the map answers.
package com.mapbox.maps.plugin.gestures.generated

/**
 * Only scrollEnabled is read by the gestures plugin here, while the SDK acts on each of these
 * switches.
 */
class GesturesSettings {
    var rotateEnabled = true
    var pinchToZoomEnabled = true
    var scrollEnabled = true
    var simultaneousRotateAndPinchToZoomEnabled = true
    var pitchEnabled = true
    var doubleTapToZoomInEnabled = true
    var doubleTouchToZoomOutEnabled = true
    var quickZoomEnabled = true
    var pinchToZoomDecelerationEnabled = true
    var rotateDecelerationEnabled = true
    var scrollDecelerationEnabled = true
    var increaseRotateThresholdWhenPinchingToZoom = true
    var increasePinchToZoomThresholdWhenRotating = true
    var pinchScrollEnabled = true
}
