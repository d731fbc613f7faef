/*
 * Pairs an activity type with its start timestamp.
 */
package com.ixvivik.animaltracker.data.model.disk

import org.threeten.bp.OffsetDateTime

data class TrackActivityEntity(
    val activityType: String,
    val startTimestamp: OffsetDateTime
) : LocalEntity {

    /**
     * Every instance shares the class-name id.
     */
    override val id: String
        get() = this::class.java.simpleName

}
