/*
 * Lets String properties annotated with JsonString carry raw JSON: reading copies the nested
 * value's JSON text without parsing it, and writing puts the string into the output as JSON,
 * unquoted.
 */
package com.ixvivik.animaltracker.data.net.client.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type

/**
 * `JsonAdapter` for fields that should get serialized as Strings but in fact
 * represent a valid JSON type not yet known during parsing
 */
class JsonStringJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != String::class.java) {
            return null
        }

        // Only String types qualified with JsonString are handled; other types return null so
        // Moshi asks the next factory.
        Types.nextAnnotations(annotations, JsonString::class.java) ?: return null

        return JsonStringJsonAdapter().nullSafe()
    }

    private class JsonStringJsonAdapter : JsonAdapter<String>() {
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader): String {
            // For input {"a":1}, the property receives the text {"a":1}, not a parsed object.
            return reader.nextSource().use { it.readUtf8() }
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, value: String?) {
            writer.valueSink().use { it.writeUtf8(value ?: error("Required value was null.")) }
        }
    }
}
