/*
 * Maps a stored location to a location domain model with latitude, longitude and timestamp, or to
 * null for null input.
 */
package com.ixvivik.animaltracker.data.room.mapper

import com.ixvivik.animaltracker.data.room.entity.Location
import com.ixvivik.animaltracker.domain.model.LocationDomainModel

internal class LocationRoomMapper {

    fun into(location: Location?): LocationDomainModel? =
        if (location != null) {
            LocationDomainModel.builder()
                .setLatitude(location.latitude)
                .setLongitude(location.longitude)
                .setTimestamp(location.timestamp)
                .build()
        } else {
            // The animal mapper treats this null as a missing last location.
            null
        }
}
