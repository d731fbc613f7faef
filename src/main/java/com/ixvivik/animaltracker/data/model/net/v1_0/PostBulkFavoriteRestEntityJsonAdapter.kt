/*
 * Reads and writes PostBulkFavoriteRestEntity as a JSON object whose single required key,
 * favorites, holds a list of PostFavoriteRestEntity. The list is handled by a parameterized List
 * adapter built from the Moshi instance. Unlike the place report adapter, fromJson rejects both an
 * explicit null and an absent key.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostBulkFavoriteRestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PostBulkFavoriteRestEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("favorites")
    
    /**
     * Types.newParameterizedType describes List<PostFavoriteRestEntity>, so Moshi resolves an
     * adapter for the element type instead of treating it as a raw list.
     */
    private val listOfPostFavoriteRestEntityAdapter: JsonAdapter<List<PostFavoriteRestEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java, PostFavoriteRestEntity::class.java), emptySet(), "favorites")
    
    override fun toString(): String = "GeneratedJsonAdapter(PostBulkFavoriteRestEntity)"
    
    override fun fromJson(reader: JsonReader): PostBulkFavoriteRestEntity {
        reader.beginObject()
        var favorites: List<PostFavoriteRestEntity>? = null
        while (reader.hasNext()) {
            when( reader.selectName(options)) {
                0 -> {
                    favorites = listOfPostFavoriteRestEntityAdapter.fromJson(reader)
                    // An explicit JSON null for favorites fails here, and the error reports the
                    // key name and reader path.
                    if (favorites == null) {
                        throw Util.unexpectedNull("favorites", "favorites", reader)
                    }
                    
                }
                
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                
            }
        }
        reader.endObject()
        // Reached only when the favorites key never appeared; unknown keys skipped in the loop do
        // not count.
        if (favorites == null) {
            throw Util.missingProperty("favorites", "favorites", reader)
        }
        return PostBulkFavoriteRestEntity(favorites = favorites)
    }
    
    override fun toJson(writer: JsonWriter, value: PostBulkFavoriteRestEntity?) {
        // A null entity is refused; nullSafe() is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favorites")
        listOfPostFavoriteRestEntityAdapter.toJson(writer, value.favorites)
        writer.endObject()
    }
    
}
