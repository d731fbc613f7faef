/*
 * Moshi adapter that converts `OffsetDateTime` to and from ISO offset date-time strings, keeping
 * the offset as written.
 */
package com.ixvivik.animaltracker.data.net.v3_0.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class OffsetDateTimeAdapter {

    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    @ToJson
    fun toJson(value: OffsetDateTime): String {
        return formatter.format(value)
    }

    @FromJson
    fun fromJson(value: String): OffsetDateTime {
        // Input must include an offset such as Z or +01:00; a local date-time without one throws
        // `DateTimeParseException`.
        return formatter.parse(value, OffsetDateTime.FROM)
    }
}
