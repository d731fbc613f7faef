// Stand-in for Mapbox Maps SDK v10 gestures plugin (MapView.gestures, click/move listeners, settings, focal point): a tap on the view clicks the map, a drag pans it.
package com.mapbox.maps.plugin.gestures

import android.view.MotionEvent
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.StandardGestureDetector
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings

class GesturesPlugin internal constructor(private val mapView: MapView) {

    val settings = GesturesSettings()

    private var focalPoint: ScreenCoordinate? = null
    private val clickListeners = mutableListOf<OnMapClickListener>()
    private val moveListeners = mutableListOf<OnMoveListener>()
    private var gesturesManager: AndroidGesturesManager? = null

    /** The click listeners in the order added. */
    val mapClickListeners: List<OnMapClickListener> get() = clickListeners.toList()

    /** The move listeners in the order added. */
    val mapMoveListeners: List<OnMoveListener> get() = moveListeners.toList()

    /**
     * Of these settings, only scrollEnabled changes behaviour here, where false stops drags from
     * panning; the SDK also acts on the zoom, rotate, pitch and deceleration switches.
     */
    fun updateSettings(block: GesturesSettings.() -> Unit) {
        settings.block()
    }

    /**
     * Only stored and returned here, since this stub has no zoom or rotate gestures; the SDK zooms
     * and rotates around the focal point.
     */
    fun setFocalPoint(focalPoint: ScreenCoordinate?) {
        this.focalPoint = focalPoint
    }

    fun getFocalPoint(): ScreenCoordinate? = focalPoint

    fun addOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.add(listener)
    }

    fun removeOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.remove(listener)
    }

    fun addOnMoveListener(listener: OnMoveListener) {
        moveListeners.add(listener)
    }

    fun removeOnMoveListener(listener: OnMoveListener) {
        moveListeners.remove(listener)
    }

    internal fun onTouchEvent(event: MotionEvent): Boolean {
        val manager = gesturesManager ?: AndroidGesturesManager(mapView.context).also {
            it.setStandardGestureListener(tapListener)
            it.setMoveGestureListener(moveGestureListener)
            gesturesManager = it
        }
        return manager.onTouchEvent(event)
    }

    private val tapListener = object : StandardGestureDetector.SimpleStandardOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val point = mapView.mapboxMap.coordinateForPixel(ScreenCoordinate(e.x.toDouble(), e.y.toDouble()))
            for (listener in clickListeners.toList()) {
                if (listener.onMapClick(point)) break
            }
            return true
        }
    }

    private val moveGestureListener = object : MoveGestureDetector.OnMoveGestureListener {
        override fun onMoveBegin(detector: MoveGestureDetector): Boolean {
            if (!settings.scrollEnabled) return false
            moveListeners.toList().forEach { it.onMoveBegin(detector) }
            return true
        }

        override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
            for (listener in moveListeners.toList()) {
                if (listener.onMove(detector)) return true
            }
            val map = mapView.mapboxMap
            val center = map.coordinateForPixel(
                ScreenCoordinate(mapView.width / 2.0 + distanceX, mapView.height / 2.0 + distanceY)
            )
            map.setCamera(CameraOptions.Builder().center(center).build())
            return true
        }

        // Velocity is ignored, so the map stops when the finger lifts, unlike the SDK, which
        // flings on when scrollDecelerationEnabled is true.
        override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) {
            moveListeners.toList().forEach { it.onMoveEnd(detector) }
        }
    }
}

val MapView.gestures: GesturesPlugin
    get() = getPlugin("gestures") { GesturesPlugin(this) }

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) = mapView.gestures.addOnMapClickListener(listener)

fun MapboxMap.removeOnMapClickListener(listener: OnMapClickListener) = mapView.gestures.removeOnMapClickListener(listener)

fun MapboxMap.addOnMoveListener(listener: OnMoveListener) = mapView.gestures.addOnMoveListener(listener)
