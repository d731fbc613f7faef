/*
 * Moshi adapter that converts `LocalDate` to and from ISO local-date strings of the form
 * year-month-day.
 */
package com.ixvivik.animaltracker.data.net.v3_0.json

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
        // Strings with a time or offset part, or in any other layout, throw
        // `DateTimeParseException`.
        return formatter.parse(value, LocalDate.FROM)
    }
}
