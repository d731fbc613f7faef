/*
 * Converts UserProfileRestEntity to and from JSON by walking the object's keys and handing each
 * value to a nested adapter taken from the Moshi instance at construction. fromJson keeps the
 * three properties in local variables while it streams and builds the entity only once the object
 * closes, so missing required fields are caught at the end. toJson writes the keys in a fixed
 * order. The adapter rejects a null value itself, so nullable use needs nullSafe().
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.ixvivik.animaltracker.data.model.net.v3_0.UserProfileRestEntity.UserProfileMessageRestEntity
import com.ixvivik.animaltracker.data.model.net.v3_0.UserProfileRestEntity.UserRestEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserProfileRestEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileRestEntity>() {

    /**
     * selectName returns the position in this list (user 0, features 1, messages 2) or -1, so the
     * order here must match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("user", "features", "messages")

    private val nullableUserRestEntityAdapter = moshi.adapter<UserRestEntity?>(
        UserRestEntity::class.java, emptySet(), "user"
    )

    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "features"
    )

    private val listOfUserProfileMessageRestEntityAdapter = moshi.adapter<List<UserProfileMessageRestEntity>>(
        Types.newParameterizedType(
            List::class.java,
            UserProfileMessageRestEntity::class.java
        ), emptySet(), "messages"
    )

    override fun fromJson(reader: JsonReader): UserProfileRestEntity {
        reader.beginObject()
        var user: UserRestEntity? = null
        var features: List<String>? = null
        var messages: List<UserProfileMessageRestEntity>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // user stays null both when the key is absent and when its value is JSON null, and
                // a repeated key overwrites the earlier value.
                0 -> user = nullableUserRestEntityAdapter.fromJson(reader)
                // An explicit null for features fails here at once, while a missing key fails
                // later in the constructor call.
                1 -> features = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("features", "features", reader)
                2 -> messages = listOfUserProfileMessageRestEntityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("messages", "messages", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserProfileRestEntity(
                user = user,
                features = features ?: throw Util.missingProperty("features", "features", reader),
                messages = messages ?: throw Util.missingProperty("messages", "messages", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserProfileRestEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        nullableUserRestEntityAdapter.toJson(writer, value.user)
        writer.name("features")
        listOfStringAdapter.toJson(writer, value.features)
        writer.name("messages")
        listOfUserProfileMessageRestEntityAdapter.toJson(writer, value.messages)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserProfileRestEntity)"
    }
}
