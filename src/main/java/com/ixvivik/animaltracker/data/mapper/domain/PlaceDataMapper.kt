/*
 * Copies a place between its stored entity and its domain model, field by field in both
 * directions, with a null input giving a null result.
 */
package com.ixvivik.animaltracker.data.mapper.domain

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayDataMapper
import com.ixvivik.animaltracker.data.model.disk.PlaceEntity
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel

class PlaceDataMapper : BaseTwoWayDataMapper<PlaceEntity, PlaceDomainModel>() {
    override fun into(a: PlaceEntity?): PlaceDomainModel? = a?.run {
        PlaceDomainModel(
            id = id,
            placeType = placeType,
            placeTypeTitle = placeTypeTitle,
            latitude = latitude,
            longitude = longitude,
            radiusM = radiusM,
            title = title,
            iconUrl = iconUrl,
            contentUrl = contentUrl,
            instructions = instructions,
            socialUrl = socialUrl,
            animalIds = animalIds
        )
    }

    /**
     * Mirrors into over the same twelve fields, so into(from(x)) yields a model whose mapped
     * fields hold the same values as x.
     */
    override fun from(b: PlaceDomainModel?): PlaceEntity? = b?.run {
        PlaceEntity(
            id = id,
            placeType = placeType,
            placeTypeTitle = placeTypeTitle,
            latitude = latitude,
            longitude = longitude,
            radiusM = radiusM,
            title = title,
            iconUrl = iconUrl,
            contentUrl = contentUrl,
            instructions = instructions,
            socialUrl = socialUrl,
            animalIds = animalIds
        )
    }
}
