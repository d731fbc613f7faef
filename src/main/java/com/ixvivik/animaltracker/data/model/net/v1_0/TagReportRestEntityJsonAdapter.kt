/*
 * Converts TagReportRestEntity to and from a JSON object with snake_case keys, using Moshi
 * delegate adapters that are fetched once in the constructor and reused on every call. fromJson
 * matches each key against the options list, stores the value in a local variable, skips keys it
 * does not know, then builds the entity. It fails if any of the six required fields is absent or
 * JSON null. toJson writes all 22 keys in the same order as the options list, passing nullable
 * fields to the nullable delegates as they are.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.OffsetDateTime

@Suppress("unused", "UNCHECKED_CAST")
class TagReportRestEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagReportRestEntity>() {
  /**
   * selectName returns the index of a name in this list, and that index picks the branch in
   * fromJson: for example "sex" is index 4 and is handled by branch 4. Reordering or inserting
   * names shifts every branch number. The literal key strings in toJson must also be kept in step
   * by hand.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag_id",
      "tag_manufacturer", "tagged_at", "species", "sex", "animal_id", "born_at", "latest_born_at",
      "ring_id", "nickname", "note", "project_name", "project_location", "created_at",
      "updated_at", "tag_comment", "animal_comment", "animal_mass", "animal_size", "life_stage",
      "latitude", "longitude")

  /**
   * One instance is shared by all six required string fields. This adapter does not enforce
   * non-null; each read in fromJson does that with its own null check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tagId")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "taggedAt")

  /**
   * Same OffsetDateTime type as the required adapter, but typed nullable, so a null result is
   * stored as is instead of being rejected.
   */
  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "exactDOB")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ringId")

  /**
   * Float::class.javaObjectType requests the boxed Float, which can carry null, instead of the
   * primitive float.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "animalMass")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TagReportRestEntity").append(')') }

  /**
   * Values go into locals because the constructor needs every required field at once. If a key
   * appears twice in the object, the later value overwrites the earlier one. Required fields fail
   * in two ways: an explicit JSON null throws unexpectedNull as soon as it is read, while a key
   * that never appears throws missingProperty only after the object ends.
   */
  override fun fromJson(reader: JsonReader): TagReportRestEntity {
    var tagId: String? = null
    var manufacturer: String? = null
    var taggedAt: OffsetDateTime? = null
    var species: String? = null
    var sex: String? = null
    var animalId: String? = null
    var exactDOB: OffsetDateTime? = null
    var latestDOB: OffsetDateTime? = null
    var ringId: String? = null
    var nickname: String? = null
    var note: String? = null
    var projectName: String? = null
    var projectLocation: String? = null
    var createdAt: OffsetDateTime? = null
    var updatedAt: OffsetDateTime? = null
    var tagComment: String? = null
    var animalComment: String? = null
    var animalMass: Float? = null
    var animalSize: String? = null
    var lifeStage: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // tagId
            tagId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagId", "tag_id",
                reader)
          }
        1 -> {
            // manufacturer
            manufacturer = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("manufacturer", "tag_manufacturer", reader)
          }
        2 -> {
            // taggedAt
            taggedAt = offsetDateTimeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("taggedAt", "tagged_at", reader)
          }
        3 -> {
            // species
            species = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("species",
                "species", reader)
          }
        4 -> {
            // sex
            sex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sex", "sex", reader)
          }
        5 -> {
            // animalId
            animalId = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("animalId", "animal_id", reader)
          }
        6 -> {
            // exactDOB
            exactDOB = nullableOffsetDateTimeAdapter.fromJson(reader)
          }
        7 -> {
            // latestDOB
            latestDOB = nullableOffsetDateTimeAdapter.fromJson(reader)
          }
        8 -> {
            // ringId
            ringId = nullableStringAdapter.fromJson(reader)
          }
        9 -> {
            // nickname
            nickname = nullableStringAdapter.fromJson(reader)
          }
        10 -> {
            // note
            note = nullableStringAdapter.fromJson(reader)
          }
        11 -> {
            // projectName
            projectName = nullableStringAdapter.fromJson(reader)
          }
        12 -> {
            // projectLocation
            projectLocation = nullableStringAdapter.fromJson(reader)
          }
        13 -> {
            // createdAt
            createdAt = nullableOffsetDateTimeAdapter.fromJson(reader)
          }
        14 -> {
            // updatedAt
            updatedAt = nullableOffsetDateTimeAdapter.fromJson(reader)
          }
        15 -> {
            // tagComment
            tagComment = nullableStringAdapter.fromJson(reader)
          }
        16 -> {
            // animalComment
            animalComment = nullableStringAdapter.fromJson(reader)
          }
        17 -> {
            // animalMass
            animalMass = nullableFloatAdapter.fromJson(reader)
          }
        18 -> {
            // animalSize
            animalSize = nullableStringAdapter.fromJson(reader)
          }
        19 -> {
            // lifeStage
            lifeStage = nullableStringAdapter.fromJson(reader)
          }
        20 -> {
            // latitude
            latitude = nullableDoubleAdapter.fromJson(reader)
          }
        21 -> {
            // longitude
            longitude = nullableDoubleAdapter.fromJson(reader)
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value unread; skipValue consumes it, including nested
          // objects or arrays, so the next hasNext call sees the following key.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before any missing-property check, so the reader is past the
    // object when the entity is built.
    reader.endObject()
    // Example: an object with all keys except "sex" reaches this point with sex still null, and
    // missingProperty is thrown for sex. Optional fields are passed through unchanged, so absent
    // ones stay null.
    return TagReportRestEntity(
        tagId = tagId ?: throw Util.missingProperty("tagId", "tag_id", reader),
        manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer", "tag_manufacturer",
            reader),
        taggedAt = taggedAt ?: throw Util.missingProperty("taggedAt", "tagged_at", reader),
        species = species ?: throw Util.missingProperty("species", "species", reader),
        sex = sex ?: throw Util.missingProperty("sex", "sex", reader),
        animalId = animalId ?: throw Util.missingProperty("animalId", "animal_id", reader),
        exactDOB = exactDOB,
        latestDOB = latestDOB,
        ringId = ringId,
        nickname = nickname,
        note = note,
        projectName = projectName,
        projectLocation = projectLocation,
        createdAt = createdAt,
        updatedAt = updatedAt,
        tagComment = tagComment,
        animalComment = animalComment,
        animalMass = animalMass,
        animalSize = animalSize,
        lifeStage = lifeStage,
        latitude = latitude,
        longitude = longitude
    )
  }

  /**
   * This adapter rejects a null entity outright. Nullable values must go through nullSafe(), which
   * handles null before it reaches this method.
   */
  override fun toJson(writer: JsonWriter, value_: TagReportRestEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Key names here are literals, separate from the options list; renaming a key in only one
    // place breaks the round trip.
    writer.name("tag_id")
    stringAdapter.toJson(writer, value_.tagId)
    writer.name("tag_manufacturer")
    stringAdapter.toJson(writer, value_.manufacturer)
    writer.name("tagged_at")
    offsetDateTimeAdapter.toJson(writer, value_.taggedAt)
    writer.name("species")
    stringAdapter.toJson(writer, value_.species)
    writer.name("sex")
    stringAdapter.toJson(writer, value_.sex)
    writer.name("animal_id")
    stringAdapter.toJson(writer, value_.animalId)
    writer.name("born_at")
    // From here on, null values go to the nullable delegates. Whether a JSON null is actually
    // written depends on the writer's serializeNulls setting.
    nullableOffsetDateTimeAdapter.toJson(writer, value_.exactDOB)
    writer.name("latest_born_at")
    nullableOffsetDateTimeAdapter.toJson(writer, value_.latestDOB)
    writer.name("ring_id")
    nullableStringAdapter.toJson(writer, value_.ringId)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("project_name")
    nullableStringAdapter.toJson(writer, value_.projectName)
    writer.name("project_location")
    nullableStringAdapter.toJson(writer, value_.projectLocation)
    writer.name("created_at")
    nullableOffsetDateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    nullableOffsetDateTimeAdapter.toJson(writer, value_.updatedAt)
    writer.name("tag_comment")
    nullableStringAdapter.toJson(writer, value_.tagComment)
    writer.name("animal_comment")
    nullableStringAdapter.toJson(writer, value_.animalComment)
    writer.name("animal_mass")
    nullableFloatAdapter.toJson(writer, value_.animalMass)
    writer.name("animal_size")
    nullableStringAdapter.toJson(writer, value_.animalSize)
    writer.name("life_stage")
    nullableStringAdapter.toJson(writer, value_.lifeStage)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    // endObject must match the beginObject above, or the writer reports an unbalanced structure.
    writer.endObject()
  }
}
