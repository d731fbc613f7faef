/*
 * Lists activity kinds, each paired with its API string, and looks a kind up from that string.
 */
package com.ixvivik.animaltracker.domain.model

enum class TrackActivityType(val restRepresentation: String) {
    IDLE("idle"),
    SIT_AND_WAIT("sit_and_wait"),
    HUNT_GROUND("hunt_ground"),
    HUNT_AIR("hunt_air"),
    EAT("eat"),
    CLEAN("clean"),
    LAY("lay"),
    SLEEP("sleep"),
    RUN("run"),
    WALK("walk"),
    PEE("pee");

    companion object {
        private val map = values().associateBy(TrackActivityType::restRepresentation)
        /**
         * Lookup is exact: "walk" gives WALK, but "Walk" or any unknown string throws
         * IllegalArgumentException instead of returning null.
         */
        fun fromApi(activityType: String) = map[activityType] ?: throw IllegalArgumentException()
    }
}
