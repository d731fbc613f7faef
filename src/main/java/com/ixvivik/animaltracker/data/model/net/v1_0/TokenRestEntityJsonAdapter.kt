/*
 * Converts a JSON object with four token keys to and from TokenRestEntity through Moshi. fromJson
 * accepts the keys in any order, skips unknown ones and records in a bit mask whether "expires"
 * was read. If it was, the entity is built directly. If not, a cached reflective constructor that
 * takes the mask fills in the default for expires. toJson always writes all four keys, in the same
 * order as the options.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenRestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TokenRestEntity>() {

    /**
     * The order of these names fixes the indexes that selectName returns in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("refresh_token", "access_token", "token_type", "expires")

    /**
     * One String adapter serves all three string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "refreshToken")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "expires")

    override fun toString(): String {
        return StringBuilder(37).run {
            append("GeneratedJsonAdapter(").append("TokenRestEntity").append(')')
            toString()
        }
    }

    override fun fromJson(reader: JsonReader): TokenRestEntity {
        var refreshToken: String? = null
        var accessToken: String? = null
        var tokenType: String? = null
        // If "expires" never appears, this 0 is not used as the value, because the mask sends
        // construction through the default-filling constructor.
        var expires: Long? = 0L

        // All bits start set. Reading "expires" clears bit 3: -1 and -9 gives -9.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 for a name not listed
            // there.
            when (reader.selectName(options)) {
                // An explicit JSON null for a string key throws here rather than being stored as
                // null.
                0 -> refreshToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                1 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                2 -> tokenType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenType", "token_type", reader)
                3 -> {
                    expires = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expires", "expires", reader)
                    mask0 = mask0 and -9
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The mask equals -9 only when "expires" was read, so every constructor argument is known.
        return if (mask0 == -9) {
            TokenRestEntity(
                refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
                accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
                expires!!
            )
        } else {
            // The reflective lookup runs only while constructorRef is null. After that, the cached
            // constructor is reused.
            constructorRef ?: TokenRestEntity::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }
            // The three string keys have no fallback: a missing one still throws missingProperty.
            // Only expires is left to the default.
            constructorRef!!.newInstance(
                refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
                accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
                expires, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TokenRestEntity?) {
        // A null entity is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)

        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)

        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)

        writer.name("expires")
        longAdapter.toJson(writer, value.expires)

        writer.endObject()
    }

    /**
     * Volatile, so a constructor cached on one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<TokenRestEntity>? = null
}
