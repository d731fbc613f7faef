/*
 * Reads and writes FenceTriggerConfigurationRestEntity JSON by hand through Moshi's streaming API.
 * The constructor gets one delegate adapter for each field type from the given Moshi. fromJson
 * gathers fields into nullable locals and builds the entity only after the object closes. toJson
 * writes every field in a fixed order.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FenceTriggerConfigurationRestEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FenceTriggerConfigurationRestEntity>() {
    /**
     * Order matters here: selectName returns the index into this list, so "id" is 0 and
     * "max_triggers_per_day" is 3, which matches the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "favorite_group",
        "trigger_type", "max_triggers_per_day")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    private val favoriteGroupAdapter:
            JsonAdapter<FenceTriggerConfigurationRestEntity.FavoriteGroup> =
            moshi.adapter(FenceTriggerConfigurationRestEntity.FavoriteGroup::class.java, emptySet(),
            "favoriteGroup")
    /**
     * This one Int adapter serves both trigger_type and max_triggers_per_day.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "triggerType")

    override fun toString(): String = "GeneratedJsonAdapter(FenceTriggerConfigurationRestEntity)"

    override fun fromJson(reader: JsonReader): FenceTriggerConfigurationRestEntity {
        var id: String? = null
        var favoriteGroup: FenceTriggerConfigurationRestEntity.FavoriteGroup? = null
        var triggerType: Int? = null
        var maxTriggersPerDay: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value. An
            // explicit JSON null fails at once with unexpectedNull instead of being treated as
            // absent.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> favoriteGroup = favoriteGroupAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("favoriteGroup", "favorite_group", reader)
                2 -> triggerType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "triggerType", "trigger_type", reader)
                3 -> maxTriggersPerDay = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("maxTriggersPerDay", "max_triggers_per_day",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field never seen in the object fails here with missingProperty, so all four keys are
        // required; for example, an object without trigger_type throws after endObject.
        return FenceTriggerConfigurationRestEntity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                favoriteGroup = favoriteGroup ?: throw Util.missingProperty("favoriteGroup",
                        "favorite_group", reader),
                triggerType = triggerType ?: throw Util.missingProperty("triggerType",
                        "trigger_type", reader),
                maxTriggersPerDay = maxTriggersPerDay ?: throw Util.missingProperty("maxTriggersPerDay",
                        "max_triggers_per_day", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FenceTriggerConfigurationRestEntity?) {
        // A null value is rejected; a caller that needs null output must wrap the adapter with
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("favorite_group")
        favoriteGroupAdapter.toJson(writer, value_.favoriteGroup)
        writer.name("trigger_type")
        intAdapter.toJson(writer, value_.triggerType)
        writer.name("max_triggers_per_day")
        intAdapter.toJson(writer, value_.maxTriggersPerDay)
        writer.endObject()
    }
}
