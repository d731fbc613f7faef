package com.ixvivik.animaltracker.presentation.ui.common

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

/**
 * Asks for the location permission before a location feature starts; the action runs at once
 * when the permission is held, otherwise after the user grants it.
 */
class LocationPermissionHelper(private val activity: WeakReference<Activity>) {

    /**
     * Holds at most one waiting action; a second request before the result replaces the first.
     */
    private var onGranted: (() -> Unit)? = null

    /**
     * Does nothing once the activity is gone.
     */
    fun checkPermissions(onGranted: () -> Unit) {
        // The activity is held weakly, so this helper does not keep a finished activity alive.
        val activity = activity.get() ?: return
        if (isGranted(activity)) {
            onGranted()
        } else {
            this.onGranted = onGranted
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION)
        }
    }

    /**
     * Runs the waiting action when this helper's request got at least one of the permissions; a
     * denial drops it.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE_LOCATION) return
        // Cleared before running, so a repeated result cannot run the same action twice.
        val action = onGranted
        onGranted = null
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            action?.invoke()
        }
    }

    /**
     * Holding either fine or coarse location counts as granted, matching the any-grant check on
     * the result.
     */
    private fun isGranted(activity: Activity) = LOCATION_PERMISSIONS.any {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        /**
         * Results are matched only by this code, so no other request in the activity may use it.
         */
        private const val REQUEST_CODE_LOCATION = 4711
        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}
