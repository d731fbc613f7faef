/*
 * Converts a stored place into a place domain model, copying fields one to one except the animal
 * ids, which arrive as one comma-delimited string.
 */
package com.ixvivik.animaltracker.data.room.mapper

import com.ixvivik.animaltracker.data.room.entity.Place
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel

internal class PlaceRoomMapper {

    /**
     * For "a,,b,a" the split gives a, "", b and a; the filter drops the empty piece and the set
     * merges duplicates, giving {a, b}, while a null column gives an empty set.
     */
    fun into(place: Place): PlaceDomainModel {
        // animal ids are stored as one delimited string
        val animalIds = place.animalIds
            ?.split(DELIMITER)
            ?.filter { it.isNotEmpty() }
            ?.toSet()
            ?: emptySet()

        return PlaceDomainModel(
            id = place.id,
            placeType = place.placeType,
            placeTypeTitle = place.placeTypeTitle,
            latitude = place.latitude,
            longitude = place.longitude,
            radiusM = place.radiusM,
            title = place.title,
            iconUrl = place.iconUrl,
            contentUrl = place.contentUrl,
            instructions = place.instructions,
            socialUrl = place.socialUrl,
            animalIds = animalIds
        )
    }

    companion object {
        const val DELIMITER = ","
    }
}
