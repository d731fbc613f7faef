/*
 * Serializes a value with a Moshi adapter and wraps the JSON string as a request body with the
 * application/json media type.
 */
@file:JvmName("RequestHeaderInterceptorKt")

package com.ixvivik.animaltracker.data.net.client

import com.squareup.moshi.JsonAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun <T> JsonAdapter<T>.toJsonRequestBody(body: T): RequestBody {
    return toJson(body).toRequestBody("application/json".toMediaType())
}
