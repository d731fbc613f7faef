/*
 * Holds a position with an optional timestamp, which is converted to and from ISO-8601 offset
 * text, such as 2020-01-01T10:00+02:00, so Room can store it.
 */
package com.ixvivik.animaltracker.data.room.entity

import androidx.room.TypeConverter
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Models a location, which contains a latitude/longitude and a timestamp.
 */
data class Location(
    val locationId: String,
    val timestamp: OffsetDateTime?,
    val latitude: Float,
    val longitude: Float
) {

    object OffsetDateTimeTypeConverter {
        private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

        @TypeConverter
        @JvmStatic
        fun toOffsetDateTime(value: String?): OffsetDateTime? =
            value?.let {
                // Text without an offset makes parse throw rather than return null.
                formatter.parse(value, OffsetDateTime::from)
            }

        /**
         * A null date gives null, so a missing timestamp comes back as null.
         */
        @TypeConverter
        @JvmStatic
        fun fromOffsetDateTime(date: OffsetDateTime?) = date?.format(formatter)
    }
}
