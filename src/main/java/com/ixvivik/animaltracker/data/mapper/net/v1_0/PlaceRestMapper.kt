/*
 * Converts place records from the v1.0 REST model into PlaceEntity objects by copying each field
 * across one to one. transform maps a single record and returns null when given null. mapIncluded
 * receives the whole JSON:API response but returns the entity unchanged, so a place takes nothing
 * from included resources.
 */
package com.ixvivik.animaltracker.data.mapper.net.v1_0

import com.birbit.jsonapi.JsonApiResponse
import com.ixvivik.animaltracker.data.mapper.BaseRestDataMapper
import com.ixvivik.animaltracker.data.model.disk.PlaceEntity
import com.ixvivik.animaltracker.data.model.net.v1_0.PlaceRestEntity

class PlaceRestMapper : BaseRestDataMapper<PlaceRestEntity, PlaceEntity>() {

    /**
     * A null animalIds from the server becomes an empty set, so the mapped PlaceEntity never holds
     * null there.
     */
    override fun transform(restEntity: PlaceRestEntity?): PlaceEntity? {
        return if (restEntity != null) {
            PlaceEntity(
                id = restEntity.id,
                placeType = restEntity.placeType,
                placeTypeTitle = restEntity.placeTypeTitle,
                latitude = restEntity.latitude,
                longitude = restEntity.longitude,
                radiusM = restEntity.radiusM,
                title = restEntity.title,
                iconUrl = restEntity.iconUrl,
                contentUrl = restEntity.contentUrl,
                instructions = restEntity.instructions,
                socialUrl = restEntity.socialUrl,
                animalIds = restEntity.animalIds ?: setOf())
        } else {
            null
        }
    }

    override fun mapIncluded(entity: PlaceEntity, rest: PlaceRestEntity, jsonApiResponse: JsonApiResponse<List<PlaceRestEntity>>): PlaceEntity {
        return entity
    }

}
