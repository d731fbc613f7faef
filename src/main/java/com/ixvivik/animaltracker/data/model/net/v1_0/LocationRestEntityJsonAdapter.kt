/*
 * Converts LocationRestEntity to and from a JSON object with latitude, longitude and timestamp
 * keys. Both coordinates share one Float adapter from Moshi, and the timestamp goes through the
 * OffsetDateTime adapter that the Moshi instance supplies. Keys may arrive in any order. Each
 * value is held in a nullable local until endObject, and only then does the constructor run.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.OffsetDateTime

class LocationRestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<LocationRestEntity>() {
    /**
     * The index order here drives the when branches below: 0 is latitude, 1 is longitude and 2 is
     * timestamp.
     */
    private val options = JsonReader.Options.of("latitude", "longitude", "timestamp")

    /**
     * This one Float adapter is reused for longitude as well.
     */
    private val floatAdapter = moshi.adapter<Float>(Float::class.java, emptySet(),
            "latitude")

    /**
     * Construction fails if the Moshi instance cannot supply an OffsetDateTime adapter.
     */
    private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java,
            emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): LocationRestEntity {
        var latitude: Float? = null
        var longitude: Float? = null
        var timestamp: OffsetDateTime? = null
        reader.beginObject()
        // A duplicate key overwrites the earlier value, so the last occurrence wins.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    latitude = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                    "latitude", reader)
                1 ->
                    longitude = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                    "longitude", reader)
                2 ->
                    timestamp = offsetDateTimeAdapter.fromJson(
                    reader) ?: throw Util.unexpectedNull("timestamp", "timestamp",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"latitude":1.5,"timestamp":...} with no longitude reaches this point with
        // longitude still null, so missingProperty is thrown for longitude.
        return LocationRestEntity(
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude",
        reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp",
        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationRestEntity?) {
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are always written in a fixed order: latitude, longitude, timestamp.
        writer.beginObject()
        writer.name("latitude")
        floatAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        floatAdapter.toJson(writer, value_.longitude)
        writer.name("timestamp")
        offsetDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LocationRestEntity)"
    }
}
