/*
 * Reads and writes a favorite group as a JSON object with snake_case keys through Moshi. fromJson
 * reads fields in any order into nullable locals, skips unknown keys, and checks the required ones
 * after the object closes. toJson writes all six keys in a fixed order. Sub-adapters for strings,
 * the id list and OffsetDateTime are looked up once in the constructor, so the given Moshi must
 * provide an OffsetDateTime adapter or construction fails.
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
 * JsonAdapter for [FavoriteGroupRestEntity].
 */
class FavoriteGroupRestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteGroupRestEntity>() {
    /**
     * The position of each name is the index selectName returns, and it must stay aligned with the
     * branches in fromJson; moving a name sends its value into the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "study_id",
            "animal_ids", "created_at", "updated_at")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This is the same String lookup as stringAdapter but typed nullable. It is used only for
     * study_id, the one key that may be absent or null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "studyId")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "animalIds")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(),
            "createdAt")

    override fun toString(): String = "GeneratedJsonAdapter(FavoriteGroupRestEntity)"

    override fun fromJson(reader: JsonReader): FavoriteGroupRestEntity {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var studyId: String? = null
        var animalIds: List<String>? = null
        var createdAt: OffsetDateTime? = null
        var updatedAt: OffsetDateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here, reporting both the Kotlin
                // and JSON names. A repeated key simply overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> studyId = nullableStringAdapter.fromJson(reader)
                3 -> animalIds = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("animalIds", "animal_ids", reader)
                4 -> createdAt = offsetDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                5 -> updatedAt = offsetDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails here, after the whole object has been read. For
        // {"id":"g1"} the first failure reported is the missing name.
        return FavoriteGroupRestEntity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                studyId = studyId,
                animalIds = animalIds ?: throw Util.missingProperty("animalIds", "animal_ids", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FavoriteGroupRestEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("study_id")
        nullableStringAdapter.toJson(writer, value_.studyId)
        writer.name("animal_ids")
        listOfStringAdapter.toJson(writer, value_.animalIds)
        writer.name("created_at")
        offsetDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        offsetDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
