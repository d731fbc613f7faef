// Stand-in for Mapbox Maps SDK v10 camera animation plugin (MapAnimationOptions, easeTo, flyTo): the camera takes its target at once, the listener hears start and end on the main thread.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

class MapAnimationOptions private constructor(val duration: Long?, val animatorListener: Animator.AnimatorListener?) {
    class Builder {
        private var duration: Long? = null
        private var animatorListener: Animator.AnimatorListener? = null

        fun duration(duration: Long) = apply { this.duration = duration }
        fun animatorListener(listener: Animator.AnimatorListener) = apply { this.animatorListener = listener }
        fun build() = MapAnimationOptions(duration, animatorListener)
    }
}

fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) =
    animateCamera(this, cameraOptions, animationOptions)

fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) =
    animateCamera(this, cameraOptions, animationOptions)

private fun animateCamera(map: MapboxMap, cameraOptions: CameraOptions, animationOptions: MapAnimationOptions?) {
    // The camera jumps straight to the target, unlike the SDK, where easeTo and flyTo animate it
    // over the duration; here flyTo moves exactly like easeTo, and the animator is never started,
    // so start and end are reported together.
    map.setCamera(cameraOptions)
    val listener = animationOptions?.animatorListener ?: return
    val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animationOptions.duration ?: 300L)
    Handler(Looper.getMainLooper()).post {
        listener.onAnimationStart(animator)
        listener.onAnimationEnd(animator)
    }
}
