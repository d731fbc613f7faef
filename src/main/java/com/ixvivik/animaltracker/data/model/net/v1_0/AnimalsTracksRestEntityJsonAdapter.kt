/*
 * Converts AnimalsTracksRestEntity to and from a JSON object whose only recognized key is
 * "animal_ids". Reading walks the object's keys, sends that key's value through a Moshi
 * list-of-strings adapter and skips every other key with its value. Writing emits that one key
 * from the entity's list. On read the list must be both present and non-null, otherwise an
 * exception is thrown.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class AnimalsTracksRestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AnimalsTracksRestEntity>() {
  /**
   * Position 0 in this table matches the case 0 branch in fromJson; an unlisted key makes
   * selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("animal_ids")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "animalIds")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AnimalsTracksRestEntity").append(')') }

  override fun fromJson(reader: JsonReader): AnimalsTracksRestEntity {
    var animalIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here; if the key appears twice, the later value overwrites
        // the earlier one.
        0 -> animalIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animalIds",
            "animal_ids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, animalIds is still null, so the elvis branch throws a
    // missing-property error.
    return animalIds?.let {
      AnimalsTracksRestEntity(
          animalIds = it
      )
    } ?: throw Util.missingProperty("animalIds", "animal_ids", reader)
  }

  override fun toJson(writer: JsonWriter, value_: AnimalsTracksRestEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("animal_ids")
    listOfStringAdapter.toJson(writer, value_.animalIds)
    writer.endObject()
  }
}
