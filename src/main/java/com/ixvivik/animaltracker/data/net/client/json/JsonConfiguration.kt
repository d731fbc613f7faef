/*
 * Holds one shared Moshi instance that handles Kotlin classes, the three date and time adapters,
 * and raw JSON strings marked with JsonString.
 */
package com.ixvivik.animaltracker.data.net.client.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object JsonConfiguration {

    val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(InstantAdapter())
            .add(LocalDateAdapter())
            .add(OffsetDateTimeAdapter())
            .add(JsonStringJsonAdapterFactory())
            .build()
}
