/*
 * Converts UserProfileRestEntity.UserRestEntity to and from a JSON object with four string keys.
 * Reading stores each matched value in a local and builds the entity only after the whole object
 * is consumed, so absent keys can be reported. Writing emits the same keys in fixed order through
 * the same String adapter.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserProfileRestEntity_UserRestEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserProfileRestEntity.UserRestEntity>() {
  /**
   * Order matters: selectName returns the index into this list, so positions 0 to 3 must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name", "last_name",
      "email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("UserProfileRestEntity.UserRestEntity").append(')') }

  override fun fromJson(reader: JsonReader): UserProfileRestEntity.UserRestEntity {
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the four keys throws at once; a key that is absent entirely is
        // only caught later, at construction.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "first_name", reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "last_name", reader)
        3 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped without error, so extra fields in the object do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Duplicate keys keep the last value, since each assignment overwrites; any key never seen
    // leaves its local null and throws a missing-property error here.
    return UserProfileRestEntity.UserRestEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: UserProfileRestEntity.UserRestEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
