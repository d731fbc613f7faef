/*
 * Holds an activity type string and start time; its id is the class name, shared by every
 * instance.
 */
package com.ixvivik.animaltracker.domain.model

import org.threeten.bp.OffsetDateTime

data class TrackActivityDomainModel(
    val activityType: String,
    val startTimestamp: OffsetDateTime
) : DomainModel {

    override val id: String
        get() =
            TrackActivityDomainModel::class.java.simpleName
}
