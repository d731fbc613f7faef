/*
 * Converts UpdateFenceRequestBody to and from a JSON object with keys id, name, color and geojson.
 * Reading matches each key against a fixed options table and routes its value through a shared
 * String adapter or the JsonString-qualified one. All four fields are required: an explicit JSON
 * null fails at once, while an absent key fails only after the whole object is read. Writing emits
 * the keys in a fixed order through the same two adapters.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.ixvivik.animaltracker.data.net.client.json.JsonString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```kotlin
 * @JsonClass(generateAdapter = true)
 * data class UpdateFenceRequestBody(
 * val id: String,
 * @Json(name = "name")
 * val title: String,
 * val color: String,
 * @Json(name = "geojson")
 * @JsonString
 * val geoJson: String
 * )
 * ```
 */
class UpdateFenceRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateFenceRequestBody>() {
    /**
     * Positions here are the indices selectName returns, so reordering these keys means
     * renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name",
            "color",
            "geojson")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Requested with the JsonString qualifier, so geojson goes through whatever adapter Moshi
     * holds for that annotation, not the plain String one.
     */
    private val stringAtJsonStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            setOf(JsonString()), "geoJson")

    override fun toString(): String = buildString(
            44) { append("GeneratedJsonAdapter(").append("UpdateFenceRequestBody").append(')') }

    override fun fromJson(reader: JsonReader): UpdateFenceRequestBody {
        // Null here means the key has not been seen yet; a repeated key overwrites the earlier
        // value, so the last one wins.
        var id: String? = null
        var title: String? = null
        var color: String? = null
        var geoJson: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "name", reader)

                2 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                        "color", reader)

                3 -> geoJson = stringAtJsonStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "geoJson", "geojson", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, nested objects included, so extra fields
                    // from the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null had no key, e.g. an object without "geojson" throws missingProperty
        // naming both geoJson and geojson.
        return UpdateFenceRequestBody(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "name", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
                geoJson = geoJson ?: throw Util.missingProperty("geoJson", "geojson", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateFenceRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.title)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("geojson")
        stringAtJsonStringAdapter.toJson(writer, value_.geoJson)
        writer.endObject()
    }
}
