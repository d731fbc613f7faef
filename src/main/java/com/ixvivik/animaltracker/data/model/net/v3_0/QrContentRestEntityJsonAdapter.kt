/*
 * Reads and writes QrContentRestEntity JSON using adapters that the given Moshi instance supplies
 * at construction. fromJson takes keys in any order and maps each to a when branch through its
 * index in options. It stores values in nullable locals and checks slug, animal_ids, item_type and
 * show_tracks only after the object closes. item_id and redirect_url may be null or absent. toJson
 * emits all six keys in a fixed order.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

/**
 * JsonAdapter for [QrContentRestEntity].
 */
class QrContentRestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<QrContentRestEntity>() {
    /**
     * The position of each name here must match its branch in fromJson; unlisted keys yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slug", "animal_ids", "item_id",
            "item_type", "show_tracks", "redirect_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "slug")

    /**
     * Reads animal_ids as a JSON array of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "animalIds")

    /**
     * Shared by item_id and redirect_url, the only optional properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "itemId")

    /**
     * Resolved for the primitive boolean type; it delivers the Kotlin Boolean stored in
     * showTracks.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "showTracks")

    override fun toString(): String = "GeneratedJsonAdapter(QrContentRestEntity)"

    override fun fromJson(reader: JsonReader): QrContentRestEntity {
        reader.beginObject()
        var slug: String? = null
        var animalIds: List<String>? = null
        var itemId: String? = null
        var itemType: String? = null
        // Boxed as Boolean? so that a missing show_tracks can be told apart from false.
        var showTracks: Boolean? = null
        var redirectUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull at once, whereas a missing slug is only
                // reported after the loop.
                0 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                1 -> animalIds = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("animalIds", "animal_ids", reader)
                2 -> itemId = nullableStringAdapter.fromJson(reader)
                3 -> itemType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemType", "item_type", reader)
                4 -> showTracks = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTracks",
                        "show_tracks", reader)
                // An explicit null and a missing redirect_url both leave null.
                5 -> redirectUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both the name and its
                    // value are skipped before reading the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required values are reported in argument order: slug first, then animal_ids,
        // item_type and show_tracks.
        return QrContentRestEntity(
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                animalIds = animalIds ?: throw Util.missingProperty("animalIds", "animal_ids", reader),
                itemId = itemId,
                itemType = itemType ?: throw Util.missingProperty("itemType", "item_type", reader),
                showTracks = showTracks ?: throw Util.missingProperty("showTracks", "show_tracks",
                        reader),
                redirectUrl = redirectUrl
        )
    }

    /**
     * Accepts only a non-null entity; writing null requires wrapping this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: QrContentRestEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("animal_ids")
        listOfStringAdapter.toJson(writer, value_.animalIds)
        writer.name("item_id")
        nullableStringAdapter.toJson(writer, value_.itemId)
        writer.name("item_type")
        // itemType is written as stored, with no check against the values that mapItemType
        // accepts.
        stringAdapter.toJson(writer, value_.itemType)
        writer.name("show_tracks")
        booleanAdapter.toJson(writer, value_.showTracks)
        writer.name("redirect_url")
        nullableStringAdapter.toJson(writer, value_.redirectUrl)
        writer.endObject()
    }
}
