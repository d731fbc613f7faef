/*
 * Converts PlaceReportRestEntity to and from a JSON object with the keys content, date and
 * location. Each value is read and written through a nullable adapter that the Moshi instance
 * supplies at construction. fromJson walks the object's keys once, matching each against a fixed
 * options table whose index picks the delegate adapter. toJson writes the three keys in a fixed
 * order.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.OffsetDateTime

class PlaceReportRestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceReportRestEntity>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is content, 1 is date, 2 is
     * location.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("content", "date", "location")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "content")
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "date")
    private val nullableLocationRestEntityAdapter: JsonAdapter<LocationRestEntity?>
            = moshi.adapter(LocationRestEntity::class.java, emptySet(), "location")

    override fun toString(): String = "GeneratedJsonAdapter(PlaceReportRestEntity)"

    override fun fromJson(reader: JsonReader): PlaceReportRestEntity {
        reader.beginObject()
        var content: String? = null
        var date: OffsetDateTime? = null
        var location: LocationRestEntity? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and that key and its value are
            // skipped, so unknown fields are ignored instead of failing the parse.
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> content = nullableStringAdapter.fromJson(reader)
                1 -> date = nullableOffsetDateTimeAdapter.fromJson(reader)
                2 -> location = nullableLocationRestEntityAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing key or an explicit JSON null leaves that field null. If a key appears twice,
        // the last value read wins, for example two date keys keep the second one.
        return PlaceReportRestEntity(
                content = content, date = date, location = location)
    }
    override fun toJson(writer: JsonWriter, value: PlaceReportRestEntity?) {
        // A null entity is refused instead of being written as JSON null; wrapping the adapter
        // with nullSafe() handles that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("date")
        nullableOffsetDateTimeAdapter.toJson(writer, value.date)
        writer.name("location")
        nullableLocationRestEntityAdapter.toJson(writer, value.location)
        writer.endObject()
    }
}
