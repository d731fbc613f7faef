/*
 * Converts Instant values to and from ISO-8601 UTC strings, such as 2021-03-15T10:30:00Z, for
 * Moshi; malformed text makes the parse call throw.
 */
package com.ixvivik.animaltracker.data.net.client.json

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
        return formatter.parse(value, Instant.FROM)
    }
}
