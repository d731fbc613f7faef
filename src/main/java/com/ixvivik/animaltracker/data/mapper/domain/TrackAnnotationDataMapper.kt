/*
 * Converts track annotations between entity and domain forms. It copies the avatar ids directly
 * and delegates trackActivities to a TrackActivityDataMapper; a null annotation gives null.
 */
package com.ixvivik.animaltracker.data.mapper.domain

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayDataMapper
import com.ixvivik.animaltracker.data.model.disk.TrackAnnotationEntity
import com.ixvivik.animaltracker.domain.model.TrackAnnotationDomainModel

class TrackAnnotationDataMapper :
    BaseTwoWayDataMapper<TrackAnnotationEntity, TrackAnnotationDomainModel>() {

    /**
     * Created once per annotation mapper and reused for every conversion.
     */
    private val activityMapper = TrackActivityDataMapper()

    override fun into(a: TrackAnnotationEntity?): TrackAnnotationDomainModel? = a?.run {
        // trackActivities goes through the activity mapper's into, so its null handling applies
        // there.
        TrackAnnotationDomainModel(
            avatarId = avatarId,
            avatarTextureId = avatarTextureId,
            trackActivities = activityMapper.into(trackActivities)
        )
    }

    override fun from(a: TrackAnnotationDomainModel?): TrackAnnotationEntity? = a?.run {
        // Mirrors into, using the activity mapper's from for trackActivities.
        TrackAnnotationEntity(
            avatarId = avatarId,
            avatarTextureId = avatarTextureId,
            trackActivities = activityMapper.from(trackActivities)
        )
    }

}
