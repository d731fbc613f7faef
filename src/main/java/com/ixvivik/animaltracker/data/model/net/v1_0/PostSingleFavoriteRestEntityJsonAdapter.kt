/*
 * Converts a JSON object with one required "favorite" field to and from
 * PostSingleFavoriteRestEntity, handing the nested value to a PostFavoriteRestEntity adapter
 * fetched from Moshi once at construction. fromJson matches names against a prebuilt options
 * table, skips unknown names, and builds the entity only after the object closes.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostSingleFavoriteRestEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostSingleFavoriteRestEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("favorite")

  private val postFavoriteRestEntityAdapter: JsonAdapter<PostFavoriteRestEntity> =
      moshi.adapter(PostFavoriteRestEntity::class.java, emptySet(), "favorite")

  /**
   * The capacity of 50 matches the text exactly: 21 characters of prefix, 28 of class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PostSingleFavoriteRestEntity").append(')') }

  public override fun fromJson(reader: JsonReader): PostSingleFavoriteRestEntity {
    var favorite: PostFavoriteRestEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated "favorite" overwrites the earlier value, and an explicit JSON null throws
          // at once.
          favorite = postFavoriteRestEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorite", "favorite", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "favorite" is only caught here, after the whole object has been consumed.
    return PostSingleFavoriteRestEntity(
        favorite = favorite ?: throw Util.missingProperty("favorite", "favorite", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: PostSingleFavoriteRestEntity?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("favorite")
    postFavoriteRestEntityAdapter.toJson(writer, `value_`.favorite)
    writer.endObject()
  }
}
