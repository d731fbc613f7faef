/*
 * Reads and writes DeviceRestEntity as a JSON object with keys "device_id", "channel" and
 * "language". fromJson tracks in a bit mask which keys it has read. When all three keys are
 * present it calls the ordinary constructor. Otherwise it calls, through reflection, the
 * defaults-aware constructor, so missing fields take the class's declared defaults. That reflected
 * constructor is cached in a volatile field shared by later calls, and toJson always writes all
 * three keys.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceRestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceRestEntity>() {
  /**
   * Indices 0, 1 and 2 here select the matching branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device_id", "channel", "language")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "deviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channel")

  @Volatile
  private var constructorRef: Constructor<DeviceRestEntity>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DeviceRestEntity").append(')') }

  override fun fromJson(reader: JsonReader): DeviceRestEntity {
    var deviceId: String? = null
    var channel: String? = null
    var language: String? = null
    // Low bits start as 1 and are cleared when their key is read: bit 0 device_id, bit 1 channel,
    // bit 2 language.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deviceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Unlike device_id, channel and language reject an explicit JSON null.
          channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
              "language", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all three keys clears bits 0–2, giving 0xfffffff8; reading only device_id leaves
    // 0xfffffffe, which takes the reflective path.
    return if (mask0 == 0xfffffff8.toInt()) {
      DeviceRestEntity(
          deviceId = deviceId,
          channel = channel as String,
          language = language as String
      )
    } else {
      // The lookup runs only while the cache is empty; simultaneous first calls may each look it
      // up and store the result.
      val localConstructor: Constructor<DeviceRestEntity> = constructorRef ?:
          DeviceRestEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      // Bits still set in mask0 tell this constructor which parameters to replace with defaults;
      // the trailing null fills the marker parameter.
      localConstructor.newInstance(
          deviceId,
          channel,
          language,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeviceRestEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_id")
    // deviceId may be null and goes through the nullable adapter, while channel and language are
    // non-null by type.
    nullableStringAdapter.toJson(writer, value_.deviceId)
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.endObject()
  }
}
