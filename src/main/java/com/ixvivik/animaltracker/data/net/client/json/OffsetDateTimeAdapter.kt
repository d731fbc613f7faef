/*
 * Converts OffsetDateTime to and from ISO-8601 strings that keep the offset, such as
 * 2021-03-15T10:30:00+02:00, for Moshi; malformed text throws on parse.
 */
package com.ixvivik.animaltracker.data.net.client.json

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
        return formatter.parse(value, OffsetDateTime.FROM)
    }
}
