/*
 * Converts LocalDate to and from ISO-8601 date strings such as 2021-03-15 for Moshi; malformed
 * text makes the parse call throw.
 */
package com.ixvivik.animaltracker.data.net.client.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateAdapter {
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE

    @ToJson
    fun toJson(value: LocalDate): String {
        return formatter.format(value)
    }

    @FromJson
    fun fromJson(value: String): LocalDate {
        return formatter.parse(value, LocalDate.FROM)
    }
}
