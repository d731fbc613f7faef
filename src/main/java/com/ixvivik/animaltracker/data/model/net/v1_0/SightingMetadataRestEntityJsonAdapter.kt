/*
 * Reads and writes SightingMetadataRestEntity as a JSON object whose single required "sighting"
 * field is handled by a SightingRestEntity adapter obtained from Moshi at construction. Parsing
 * matches names through a prebuilt options table, skips unknown names and values, and builds the
 * entity after endObject.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SightingMetadataRestEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<SightingMetadataRestEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sighting")

  private val sightingRestEntityAdapter: JsonAdapter<SightingRestEntity> =
      moshi.adapter(SightingRestEntity::class.java, emptySet(), "sighting")

  /**
   * The capacity of 48 is the exact length: 21 for the prefix, 26 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SightingMetadataRestEntity").append(')') }

  public override fun fromJson(reader: JsonReader): SightingMetadataRestEntity {
    var sighting: SightingRestEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Later duplicates replace earlier ones, and a JSON null for "sighting" throws.
          sighting = sightingRestEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sighting", "sighting", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "sighting" throws only now, once the object has been fully read.
    return SightingMetadataRestEntity(
        sighting = sighting ?: throw Util.missingProperty("sighting", "sighting", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: SightingMetadataRestEntity?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sighting")
    sightingRestEntityAdapter.toJson(writer, `value_`.sighting)
    writer.endObject()
  }
}
