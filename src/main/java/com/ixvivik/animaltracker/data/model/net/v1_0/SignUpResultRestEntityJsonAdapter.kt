/*
 * Maps SignUpResultRestEntity to and from a JSON object with required "success" and "errors"
 * fields. It uses a Boolean adapter and a List<String> adapter built from a parameterized type,
 * both obtained from Moshi once. fromJson accepts the fields in any order, skips unknown names,
 * and checks that both are present only after the object closes. toJson always writes "success"
 * before "errors".
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SignUpResultRestEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignUpResultRestEntity>() {
  /**
   * The order of these names fixes the indexes used below: 0 is "success" and 1 is "errors".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "errors")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "errors")

  /**
   * The capacity of 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SignUpResultRestEntity").append(')') }

  public override fun fromJson(reader: JsonReader): SignUpResultRestEntity {
    var success: Boolean? = null
    var errors: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here instead of leaving success unset, and a repeated name keeps
          // the last value.
          success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
        }
        1 -> {
          // An empty array is accepted, and null is rejected.
          errors = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
              "errors", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both fields are missing, only "success" is reported, because it is checked first.
    return SignUpResultRestEntity(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: SignUpResultRestEntity?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, `value_`.success)
    writer.name("errors")
    listOfStringAdapter.toJson(writer, `value_`.errors)
    writer.endObject()
  }
}
