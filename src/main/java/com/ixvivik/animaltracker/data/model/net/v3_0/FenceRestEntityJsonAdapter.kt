/*
 * Reads and writes a fence as a JSON object through Moshi, mapping the title property to the
 * "name" key. fromJson collects the seven keys in any order, skips unknown ones, and requires all
 * seven, none of which may be null. toJson writes them back in a fixed order. The string, trigger
 * configuration list and OffsetDateTime adapters are obtained once from the given Moshi when this
 * adapter is built.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet
import org.threeten.bp.OffsetDateTime

/**
 * JsonAdapter for [FenceRestEntity].
 */
class FenceRestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FenceRestEntity>() {
    /**
     * The positions here are the indices selectName returns and that the branches in fromJson
     * match; "name" at index 1 feeds title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "color",
            "geojson_url", "trigger_configurations", "created_at", "updated_at")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Each list element is decoded by whatever adapter Moshi supplies for
     * FenceTriggerConfigurationRestEntity. An empty JSON array gives an empty list, which passes
     * the required check.
     */
    private val listOfFenceTriggerConfigurationRestEntityAdapter:
            JsonAdapter<List<FenceTriggerConfigurationRestEntity>> =
            moshi.adapter<List<FenceTriggerConfigurationRestEntity>>(
            Types.newParameterizedType(List::class.java, FenceTriggerConfigurationRestEntity::class.java),
            emptySet(), "triggerConfigurations")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(),
            "createdAt")

    override fun toString(): String = "GeneratedJsonAdapter(FenceRestEntity)"

    override fun fromJson(reader: JsonReader): FenceRestEntity {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var color: String? = null
        var geoJsonUrl: String? = null
        var triggerConfigurations: List<FenceTriggerConfigurationRestEntity>? = null
        var createdAt: OffsetDateTime? = null
        var updatedAt: OffsetDateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Error messages carry both names, title for the property and name for the JSON
                // key, so a JSON null under "name" is reported against both.
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "name", reader)
                2 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                3 -> geoJsonUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("geoJsonUrl", "geojson_url", reader)
                4 -> triggerConfigurations = listOfFenceTriggerConfigurationRestEntityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("triggerConfigurations", "trigger_configurations", reader)
                5 -> createdAt = offsetDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                6 -> updatedAt = offsetDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                -1 -> {
                    // skipValue consumes the nested array or object of an unknown key whole,
                    // leaving the reader positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required, so an object missing only geojson_url still fails here after
        // being read in full.
        return FenceRestEntity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "name", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
                geoJsonUrl = geoJsonUrl ?: throw Util.missingProperty("geoJsonUrl", "geojson_url", reader),
                triggerConfigurations = triggerConfigurations ?: throw Util.missingProperty(
                        "triggerConfigurations", "trigger_configurations", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FenceRestEntity?) {
        // A null value is refused rather than written as JSON null; nullSafe() is the way to allow
        // it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        // Written under "name" to mirror fromJson, so this adapter can read its own output back.
        stringAdapter.toJson(writer, value_.title)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("geojson_url")
        stringAdapter.toJson(writer, value_.geoJsonUrl)
        writer.name("trigger_configurations")
        listOfFenceTriggerConfigurationRestEntityAdapter.toJson(writer, value_.triggerConfigurations)
        writer.name("created_at")
        offsetDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        offsetDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
