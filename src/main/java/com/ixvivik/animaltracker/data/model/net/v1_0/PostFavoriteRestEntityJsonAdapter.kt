/*
 * Reads and writes PostFavoriteRestEntity as a JSON object with one required string key, id, using
 * a String adapter from Moshi. fromJson ignores every other key, and toJson writes only id.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostFavoriteRestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PostFavoriteRestEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    
    /**
     * Declared non-null String, so a null result from it is treated as an error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    
    override fun toString(): String = "GeneratedJsonAdapter(PostFavoriteRestEntity)"
    
    override fun fromJson(reader: JsonReader): PostFavoriteRestEntity {
        reader.beginObject()
        var id: String? = null
        while (reader.hasNext()) {
            when( reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // For example, {"id": null} fails here, while {} gets through the loop and
                    // fails at the missing-property check below.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    
                }
                
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                
            }
        }
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        return PostFavoriteRestEntity(id = id)
    }
    
    override fun toJson(writer: JsonWriter, value: PostFavoriteRestEntity?) {
        // Null input is refused, so callers that want null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
    
}
