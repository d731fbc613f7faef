/*
 * Moshi adapter that converts `Instant` to and from ISO-8601 instant strings in UTC with a
 * trailing Z.
 */
package com.ixvivik.animaltracker.data.net.v3_0.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter

class InstantAdapter {

    private val formatter = DateTimeFormatter.ISO_INSTANT

    @ToJson
    fun toJson(value: Instant): String {
        return formatter.format(value)
    }

    @FromJson
    fun fromJson(value: String): Instant {
        // Text that does not match the ISO instant format throws `DateTimeParseException`.
        return formatter.parse(value, Instant.FROM)
    }
}
