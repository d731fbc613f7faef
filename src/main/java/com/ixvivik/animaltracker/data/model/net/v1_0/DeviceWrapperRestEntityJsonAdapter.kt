/*
 * Reads and writes DeviceWrapperRestEntity as a JSON object with a single "device" field, and
 * hands the nested value to Moshi's DeviceRestEntity adapter. While reading, the field is kept in
 * a nullable local, and the entity is built only after the object closes.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceWrapperRestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceWrapperRestEntity>() {
    /**
     * selectName returns an index into this list, so 0 means "device" and -1 means any other key.
     */
    private val options = JsonReader.Options.of("device")

    private val deviceRestEntityAdapter = moshi.adapter<DeviceRestEntity>(DeviceRestEntity::class.java,
            emptySet(), "device")

    override fun fromJson(reader: JsonReader): DeviceWrapperRestEntity {
        var device: DeviceRestEntity? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "device" appears twice, the later value overwrites the earlier one, so the
                // last one wins.
                0 ->
                    device = deviceRestEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
                    "device", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here, while an explicit JSON null has already thrown inside the
        // loop.
        return DeviceWrapperRestEntity(
        device = device ?: throw Util.missingProperty("device", "device", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceWrapperRestEntity?) {
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("device")
        deviceRestEntityAdapter.toJson(writer, value_.device)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeviceWrapperRestEntity)"
    }
}
