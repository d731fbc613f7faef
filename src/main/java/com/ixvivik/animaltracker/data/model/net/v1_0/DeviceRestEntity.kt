package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

/**
 * Device instance to identify a device.
 */
@JsonClass(generateAdapter = true)
data class DeviceRestEntity(
        @Json(name = "device_id")
        val deviceId: String? = null,
        val channel: String = "gcm",
        val language: String = Locale.getDefault().language
) {
    /**
     * Gives Java callers defaults for channel and language, which they cannot omit otherwise.
     */
    companion object {
        // Creates an entity with the default channel and language
        fun JavaDefaults(deviceId: String?): DeviceRestEntity = DeviceRestEntity(deviceId)
    }
}
