/*
 * Converts UpdateTriggerConfigurationRequestBody to and from a JSON object with keys
 * favorite_group_id, trigger_type and max_triggers_per_day. Reading matches keys against a fixed
 * options table, reads the group id through a String adapter and both counts through one shared
 * Int adapter, and skips unknown keys. All three fields are required: an explicit null fails at
 * once, and an absent key fails after the object closes. Writing emits the keys in the same fixed
 * order.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```kotlin
 * @JsonClass(generateAdapter = true)
 * data class UpdateTriggerConfigurationRequestBody(
 * @Json(name = "favorite_group_id")
 * val favoriteGroupId: String,
 * @Json(name = "trigger_type")
 * val triggerType: Int,
 * @Json(name = "max_triggers_per_day")
 * val maxTriggersPerDay: Int
 * )
 * ```
 */
class UpdateTriggerConfigurationRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateTriggerConfigurationRequestBody>() {
    /**
     * Index order must match the when branches in fromJson: 0 is the group id, 1 the trigger type,
     * 2 the daily maximum.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("favorite_group_id",
            "trigger_type",
            "max_triggers_per_day")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "favoriteGroupId")

    /**
     * One Int adapter serves both numeric fields, even though it was requested under the name
     * triggerType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "triggerType")

    override fun toString(): String = buildString(
            59) { append("GeneratedJsonAdapter(").append("UpdateTriggerConfigurationRequestBody").append(')') }

    override fun fromJson(reader: JsonReader): UpdateTriggerConfigurationRequestBody {
        var favoriteGroupId: String? = null
        var triggerType: Int? = null
        var maxTriggersPerDay: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> favoriteGroupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "favoriteGroupId", "favorite_group_id", reader)

                // A JSON null throws unexpectedNull rather than defaulting to 0, because the local
                // is Int? and null there means the key was not seen.
                1 -> triggerType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "triggerType", "trigger_type", reader)

                2 -> maxTriggersPerDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxTriggersPerDay", "max_triggers_per_day", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their full values are discarded, so extra fields do not
                    // fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys surface only here, e.g. {"favorite_group_id":"g","trigger_type":1} throws
        // missingProperty for maxTriggersPerDay.
        return UpdateTriggerConfigurationRequestBody(
                favoriteGroupId = favoriteGroupId ?: throw Util.missingProperty("favoriteGroupId",
                        "favorite_group_id", reader),
                triggerType = triggerType ?: throw Util.missingProperty("triggerType",
                        "trigger_type", reader),
                maxTriggersPerDay = maxTriggersPerDay ?: throw Util.missingProperty("maxTriggersPerDay",
                        "max_triggers_per_day", reader)
        )
    }

    /**
     * Null is rejected; callers writing nullable values must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UpdateTriggerConfigurationRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favorite_group_id")
        stringAdapter.toJson(writer, value_.favoriteGroupId)
        writer.name("trigger_type")
        intAdapter.toJson(writer, value_.triggerType)
        writer.name("max_triggers_per_day")
        intAdapter.toJson(writer, value_.maxTriggersPerDay)
        writer.endObject()
    }
}
