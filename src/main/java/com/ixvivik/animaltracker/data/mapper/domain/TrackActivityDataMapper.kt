/*
 * Converts a track activity between entity and domain forms by copying its type and start
 * timestamp, with null mapping to null.
 */
package com.ixvivik.animaltracker.data.mapper.domain

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayDataMapper
import com.ixvivik.animaltracker.data.model.disk.TrackActivityEntity
import com.ixvivik.animaltracker.domain.model.TrackActivityDomainModel

class TrackActivityDataMapper :
    BaseTwoWayDataMapper<TrackActivityEntity, TrackActivityDomainModel>() {
    /**
     * TrackAnnotationDataMapper calls these for an annotation's trackActivities, so any field
     * added here also reaches annotations.
     */
    override fun from(b: TrackActivityDomainModel?): TrackActivityEntity? = b?.run {
        TrackActivityEntity(
            activityType = activityType,
            startTimestamp = startTimestamp
        )
    }

    override fun into(a: TrackActivityEntity?): TrackActivityDomainModel? = a?.run {
        TrackActivityDomainModel(
            activityType = activityType,
            startTimestamp = startTimestamp
        )
    }
}
