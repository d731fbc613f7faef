/*
 * Converts between a hall-of-fame JSON object and HallOfFameRestEntity using adapters that the
 * given Moshi instance supplies at construction. fromJson accepts the keys in any order. It
 * matches each name to an index in options and fills a nullable local through the adapter for that
 * property's type. Required values are checked only after endObject. toJson writes all nine keys
 * in one fixed order, so output order does not depend on the order of the input.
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
 * JsonAdapter for [HallOfFameRestEntity].
 */
class HallOfFameRestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<HallOfFameRestEntity>() {
    /**
     * The position of each name here must match its branch in fromJson's when, because selectName
     * returns that position, or -1 for any key not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "content_url", "image_url",
            "title", "reason", "intro", "animal_ids", "created_at", "updated_at")

    /**
     * Shared by the five required string properties: id, content_url, title, reason and intro.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Used only for image_url, the one property that may be null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "animalIds")

    /**
     * Serves both created_at and updated_at; the timestamp format it accepts depends on the
     * OffsetDateTime adapter registered with this Moshi instance.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(),
            "createdAt")

    override fun toString(): String = "GeneratedJsonAdapter(HallOfFameRestEntity)"

    override fun fromJson(reader: JsonReader): HallOfFameRestEntity {
        reader.beginObject()
        // Locals start as null so that a key absent from the input can be detected after the loop;
        // a key that is present with a JSON null value throws earlier, in its branch.
        var id: String? = null
        var contentUrl: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var reason: String? = null
        var intro: String? = null
        var animalIds: List<String>? = null
        var createdAt: OffsetDateTime? = null
        var updatedAt: OffsetDateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"id": null} fails here with unexpectedNull, while an object with
                // no "id" key reaches the end of the loop and fails with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> contentUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentUrl", "content_url", reader)
                // An explicit null and a missing image_url both leave imageUrl null, with no
                // error.
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
                5 -> intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro", "intro", reader)
                6 -> animalIds = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("animalIds", "animal_ids", reader)
                7 -> createdAt = offsetDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                // If a key appears twice, the later value overwrites the earlier one.
                8 -> updatedAt = offsetDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped to leave the reader on the next property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in argument order, so when several are missing, the error
        // reports the first of them, such as id before content_url.
        return HallOfFameRestEntity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                contentUrl = contentUrl ?: throw Util.missingProperty("contentUrl", "content_url",
                        reader),
                imageUrl = imageUrl,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
                intro = intro ?: throw Util.missingProperty("intro", "intro", reader),
                animalIds = animalIds ?: throw Util.missingProperty("animalIds", "animal_ids", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
        )
    }

    /**
     * Accepts only a non-null entity; callers that need to write null must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: HallOfFameRestEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("content_url")
        stringAdapter.toJson(writer, value_.contentUrl)
        writer.name("image_url")
        // The value is passed to the writer even when imageUrl is null.
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.name("intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("animal_ids")
        listOfStringAdapter.toJson(writer, value_.animalIds)
        writer.name("created_at")
        offsetDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        offsetDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
