package com.ixvivik.animaltracker.data.room.entity

import androidx.room.TypeConverter
import org.json.JSONObject

/**
 * Stores a [Location] in a single text column as a JSON object; the timestamp is written with
 * [Location.OffsetDateTimeTypeConverter]. A null location maps to null both ways.
 */
object LocationTypeConverter {

    @TypeConverter
    @JvmStatic
    fun toLocation(value: String?): Location? =
        value?.let {
            // Malformed JSON, or a missing locationId, latitude or longitude, throws JSONException
            // instead of yielding null.
            val json = JSONObject(it)
            Location(
                locationId = json.getString("locationId"),
                timestamp = Location.OffsetDateTimeTypeConverter.toOffsetDateTime(
                    if (json.isNull("timestamp")) null else json.getString("timestamp")
                ),
                latitude = json.getDouble("latitude").toFloat(),
                longitude = json.getDouble("longitude").toFloat()
            )
        }

    @TypeConverter
    @JvmStatic
    fun fromLocation(location: Location?): String? =
        location?.let {
            JSONObject()
                .put("locationId", it.locationId)
                .put("timestamp", Location.OffsetDateTimeTypeConverter.fromOffsetDateTime(it.timestamp) ?: JSONObject.NULL)
                .put("latitude", it.latitude.toDouble())
                .put("longitude", it.longitude.toDouble())
                .toString()
        }
}
