/*
 * Wraps one device object under a JSON "device" key for Moshi.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceWrapperRestEntity(
        val device: DeviceRestEntity
) : BaseRestEntity()
