/*
 * Converts TagReportMetadataRestEntity to and from a JSON object whose single required field is
 * named "tag_report" in JSON but tagReport in Kotlin. The nested value goes through a
 * TagReportRestEntity adapter obtained from Moshi at construction. Reading skips unknown names and
 * builds the entity only after endObject.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TagReportMetadataRestEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<TagReportMetadataRestEntity>() {
  /**
   * This must hold the JSON name, not the Kotlin property name, or the field is never matched and
   * parsing fails as missing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag_report")

  private val tagReportRestEntityAdapter: JsonAdapter<TagReportRestEntity> =
      moshi.adapter(TagReportRestEntity::class.java, emptySet(), "tagReport")

  /**
   * The capacity of 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("TagReportMetadataRestEntity").append(')') }

  public override fun fromJson(reader: JsonReader): TagReportMetadataRestEntity {
    var tagReport: TagReportRestEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Error messages carry both the property name and the JSON name, and a later duplicate
          // overwrites an earlier one.
          tagReport = tagReportRestEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagReport", "tag_report", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TagReportMetadataRestEntity(
        tagReport = tagReport ?: throw Util.missingProperty("tagReport", "tag_report", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: TagReportMetadataRestEntity?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag_report")
    tagReportRestEntityAdapter.toJson(writer, `value_`.tagReport)
    writer.endObject()
  }
}
