/*
 * Lists step sizes, each with an API string, maps each to a ChronoUnit, and parses strings back.
 */
package com.ixvivik.animaltracker.domain.model

import org.threeten.bp.temporal.ChronoUnit

enum class TrackStepResolution(val restRepresentation: String) {
    MINUTE("minute"),
    HOUR("hour"),
    DAY("day"),
    MONTH("month"),
    YEAR("year"),
    ;

    /**
     * The when covers every constant, so a new one needs a unit here before it compiles.
     */
    fun units() = when (this) {
        MINUTE -> ChronoUnit.MINUTES
        HOUR -> ChronoUnit.HOURS
        DAY -> ChronoUnit.DAYS
        MONTH -> ChronoUnit.MONTHS
        YEAR -> ChronoUnit.YEARS
    }

    companion object {
        private val map = values().associateBy(TrackStepResolution::restRepresentation)
        fun fromApi(stepResolution: String) = map[stepResolution] ?: throw IllegalArgumentException()
    }
}
