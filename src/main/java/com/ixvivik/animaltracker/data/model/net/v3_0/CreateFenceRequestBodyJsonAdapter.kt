/*
 * Converts CreateFenceRequestBody to and from a JSON object with Moshi. fromJson matches each key
 * against options, whose index order drives the when branches, skips unknown keys, and then builds
 * the body. toJson writes the three keys in the same order. title and color share one plain String
 * adapter, while geoJson goes through an adapter qualified by JsonString.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.ixvivik.animaltracker.data.net.client.json.JsonString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateFenceRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateFenceRequestBody>() {

  /**
   * Indices must match the when branches in fromJson: 0 is title, 1 is color and 2 is geoJson;
   * selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "color",
      "geojson")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  /**
   * Moshi resolves this adapter by the JsonString qualifier, not the plain String adapter, and the
   * name "geoJson" only labels errors.
   */
  private val stringAtJsonStringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, setOf(JsonString()),
      "geoJson")

  override fun toString(): String {
    return buildString(44) {
      append("GeneratedJsonAdapter(").append("CreateFenceRequestBody").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): CreateFenceRequestBody {
    var title: String? = null
    var color: String? = null
    var geoJson: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws at once; the error names both the Kotlin property and
        // the JSON key.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "name",
            reader)
        1 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
            reader)
        2 -> geoJson = stringAtJsonStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "geoJson", "geojson", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A key that never appeared leaves its local null, so missingProperty throws below; a
    // duplicate key just overwrites the earlier value.
    reader.endObject()
    return CreateFenceRequestBody(
        title = title ?: throw Util.missingProperty("title", "name", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader),
        geoJson = geoJson ?: throw Util.missingProperty("geoJson", "geojson", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateFenceRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.title)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("geojson")
    stringAtJsonStringAdapter.toJson(writer, value_.geoJson)
    writer.endObject()
  }
}
