/*
 * Sends sighting data to a REST backend in three synchronous POST calls over OkHttp: JSON metadata
 * filed under an animal, an image upload under a sighting, and a ready marker for a sighting. Each
 * method builds its URL from the baseUrl inherited from BaseRestApi and executes on the factory's
 * shared client. Each then reads a small JSON object back with Moshi. Non-success responses go to
 * handleNotSuccessfulRequest before any body is read, and unusable replies surface as
 * NetworkConnectionException.
 */
package com.ixvivik.animaltracker.data.net.v1_0

import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.model.net.v1_0.SightingMetadataRestEntity
import com.ixvivik.animaltracker.data.net.SightingApi
import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.client.toJsonRequestBody
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class SightingApiImpl(
    private val moshi: Moshi,
    private val apiClientFactory: ApiClientFactory
) : BaseRestApi(apiClientFactory), SightingApi {

    @Throws(
        BadRequestException::class,
        NetworkConnectionException::class,
        ServerErrorException::class,
        UnauthorizedException::class
    )
    override fun postSightingMetadata(animalId: String, sighting: SightingMetadataRestEntity): String {
        // addPathSegment percent-encodes its argument, so an animalId of "a/b" becomes the single
        // segment "a%2Fb"; with id 42 the path ends in v1/animals/42/sightings.
        val url = baseUrl.newBuilder()
            .addPathSegment("v1")
            .addPathSegment("animals")
            .addPathSegment(animalId)
            .addPathSegment("sightings")
            .build()
        val request =
            Request.Builder()
                .url(url)
                .post(moshi.adapter<SightingMetadataRestEntity>().toJsonRequestBody(sighting))
                .build()
        // use closes the response on every exit, including the throws inside the block, so the
        // connection is released.
        return apiClientFactory.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) handleNotSuccessfulRequest(response)
            // A missing body is reported as NetworkConnectionException wrapping a fresh
            // IOException, the same type used for every unreadable reply in this class.
            val responseSource = response.body?.source() ?: throw NetworkConnectionException(IOException())
            val responseMap =
                moshi.adapter<Map<String, Any>>().fromJson(responseSource)
            // The reply is parsed as a generic map, where Moshi reads JSON numbers as Double, so
            // {"id": 7} fails the String cast and throws like a missing id; only {"id": "7"}
            // returns "7".
            responseMap?.get("id") as? String ?: throw NetworkConnectionException(IOException())
        }
    }

    @Throws(
        BadRequestException::class,
        NetworkConnectionException::class,
        ServerErrorException::class,
        UnauthorizedException::class
    )
    override fun postSightingImage(
        sightingId: String,
        fileExtension: String,
        multipartTitle: String,
        filename: String,
        multipart: File
    ): String {
        val url = baseUrl.newBuilder()
            .addPathSegment("v1")
            .addPathSegment("sightings")
            .addPathSegment(sightingId)
            .addPathSegment("images")
            .build()
        val request =
            Request.Builder()
                .url(url)
                .post(createMultipartBody(
                    "image/$fileExtension".toMediaTypeOrNull(),
                    multipartTitle,
                    filename,
                    multipart,
                    null
                ))
                .build()

        return apiClientFactory.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) handleNotSuccessfulRequest(response)
            val responseSource = response.body?.source() ?: throw NetworkConnectionException(IOException())
            val responseMap =
                moshi.adapter<Map<String, Any>>().fromJson(responseSource)
            responseMap?.get("id") as? String ?: throw NetworkConnectionException(IOException())
        }
    }

    @Throws(
        BadRequestException::class,
        NetworkConnectionException::class,
        ServerErrorException::class,
        UnauthorizedException::class
    )
    override fun postSightingFinish(sightingId: String): Boolean {
        val url = baseUrl.newBuilder()
            .addPathSegment("v1")
            .addPathSegment("sightings")
            .addPathSegment(sightingId)
            .addPathSegment("ready")
            .build()
        val request =
            Request.Builder().url(url).post("".toRequestBody("application/json".toMediaType())).build()
        return apiClientFactory.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) handleNotSuccessfulRequest(response)
            val responseSource = response.body?.source() ?: throw NetworkConnectionException(IOException())
            val responseMap =
                moshi.adapter<Map<String, Any>>().fromJson(responseSource)
            // A JSON false is returned as false rather than thrown; only an absent or non-boolean
            // success value raises the exception.
            responseMap?.get("success") as? Boolean ?: throw NetworkConnectionException(IOException())
        }
    }
}
