/*
 * Reads and writes UserProfileMessageRestEntity JSON by streaming its five keys, holding each in a
 * nullable local and building the entity only after endObject. Three of the keys are required
 * strings and two are optional. Unknown keys are skipped, so extra fields in the input do not stop
 * parsing. toJson always emits all five keys in the same order.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserProfileRestEntity_UserProfileMessageRestEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileRestEntity.UserProfileMessageRestEntity>() {

    /**
     * selectName returns an index from 0 to 4 in this order, which picks the when branch in
     * fromJson, and -1 for an unlisted key.
     */
    private val options = JsonReader.Options.of("title", "type", "message", "action_button",
            "action_url")

    /**
     * One non-null adapter serves title, type and message, and nullableStringAdapter serves both
     * action fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "actionButton")

    override fun fromJson(reader: JsonReader): UserProfileRestEntity.UserProfileMessageRestEntity {
        reader.beginObject()
        var title: String? = null
        var type: String? = null
        var message: String? = null
        var actionButton: String? = null
        var actionUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field throws here inside the loop, before later keys
                // are read. An absent key gets through the loop and throws in the constructor call
                // below.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                // For {"title":"Hi","type":"info","message":"x"} both action fields stay null,
                // which is the same result as sending them as JSON null.
                3 -> actionButton = nullableStringAdapter.fromJson(reader)
                4 -> actionUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserProfileRestEntity.UserProfileMessageRestEntity(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                actionButton = actionButton,
                actionUrl = actionUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: UserProfileRestEntity.UserProfileMessageRestEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("action_button")
        // Null action fields are still written under their keys rather than left out, and writing
        // the null is left to nullableStringAdapter.
        nullableStringAdapter.toJson(writer, value.actionButton)
        writer.name("action_url")
        nullableStringAdapter.toJson(writer, value.actionUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserProfileRestEntity.UserProfileMessageRestEntity)"
    }
}
