/*
 * Reads and writes PlaceReportMetadataRestEntity as a JSON object whose only known key,
 * "reporting", holds a nested place report. That report is handled by Moshi's
 * PlaceReportRestEntity adapter. Other keys are passed over, and the entity is built only once
 * endObject has consumed the closing brace.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaceReportMetadataRestEntityJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlaceReportMetadataRestEntity>() {
    /**
     * Index 0 is "reporting", and selectName yields -1 for any other key.
     */
    private val options = JsonReader.Options.of("reporting")

    private val placeReportRestEntityAdapter = moshi.adapter<PlaceReportRestEntity>(
            PlaceReportRestEntity::class.java, emptySet(), "reporting")

    override fun fromJson(reader: JsonReader): PlaceReportMetadataRestEntity {
        var reporting: PlaceReportRestEntity? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws at once, even though the nested report's own fields are
                // all nullable.
                0 ->
                    reporting = placeReportRestEntityAdapter.fromJson(
                    reader) ?: throw Util.unexpectedNull("reporting", "reporting",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an empty object {} leaves reporting null, so missingProperty is thrown here.
        return PlaceReportMetadataRestEntity(
        reporting = reporting ?: throw Util.missingProperty("reporting", "reporting",
        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlaceReportMetadataRestEntity?) {
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Because reporting is a var, this writes whatever value it holds at call time.
        writer.beginObject()
        writer.name("reporting")
        placeReportRestEntityAdapter.toJson(writer, value_.reporting)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlaceReportMetadataRestEntity)"
    }
}
