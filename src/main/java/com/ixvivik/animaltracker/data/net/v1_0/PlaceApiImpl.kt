/*
 * Handles place reports over three endpoints: JSON metadata POSTed to
 * /v1/places/{placeId}/reportings, an image sent as a multipart form to
 * /v1/reportings/{reportId}/images, and an empty POST to /v1/reportings/{reportingId}/ready. Each
 * call throws via handleNotSuccessfulRequest on a non-2xx status. It then parses the response body
 * with Moshi into a generic map and returns one field from it. The first two calls return an id
 * string and the last returns a success flag.
 */
package com.ixvivik.animaltracker.data.net.v1_0

import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.model.net.v1_0.PlaceReportMetadataRestEntity
import com.ixvivik.animaltracker.data.net.PlaceApi
import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.client.toJsonRequestBody
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException

class PlaceApiImpl(
    private val moshi: Moshi,
    private val apiClientFactory: ApiClientFactory
) : BaseRestApi(apiClientFactory), PlaceApi {

    @Throws(BadRequestException::class, NetworkConnectionException::class, ServerErrorException::class, UnauthorizedException::class)
    override fun postPlaceReportMetadata(placeId: String, report: PlaceReportMetadataRestEntity): String {
        val urlEndpointBuilder = baseUrl.newBuilder()
            .addPathSegment("v1")
            .addPathSegment("places")
            .addPathSegment(placeId)
            .addPathSegment("reportings")
        val request = Request.Builder()
            .url(urlEndpointBuilder.build())
            .post(moshi.adapter<PlaceReportMetadataRestEntity>().toJsonRequestBody(report))
            .build()
        apiClientFactory.client.newCall(request).execute().use {
            if (!it.isSuccessful) {
                handleNotSuccessfulRequest(it)
            }
            // Moshi reads the JSON object into Map<String, Any>, so only a JSON string "id" passes
            // the as? String cast; a numeric id arrives as a Double and, like a missing key or
            // missing body, ends in NetworkConnectionException.
            return it.body?.let {
                (moshi.adapter<Map<String, Any>>().fromJson(it.source()))?.get("id") as? String
            } ?: throw NetworkConnectionException(IOException())
        }
    }

    @Throws(BadRequestException::class, NetworkConnectionException::class, ServerErrorException::class, UnauthorizedException::class)
    override fun postPlaceReportImage(reportId: String, fileExtension: String, multipartTitle: String, filename: String, multipart: File): String {
        val urlEndpointBuilder = baseUrl.newBuilder()
            .addPathSegment("v1")
            .addPathSegment("reportings")
            .addPathSegment(reportId)
            .addPathSegment("images")
        val request = Request.Builder()
            .url(urlEndpointBuilder.build())
            .post(createMultipartBody("image/$fileExtension".toMediaTypeOrNull(), multipartTitle, filename, multipart))
            .build()
        apiClientFactory.client.newCall(request).execute().use {
            if (!it.isSuccessful) {
                handleNotSuccessfulRequest(it)
            }
            return it.body?.let {
                (moshi.adapter<Map<String, Any>>().fromJson(it.source()))?.get("id") as? String
            } ?: throw NetworkConnectionException(IOException())
        }
    }

    @Throws(BadRequestException::class, NetworkConnectionException::class, ServerErrorException::class, UnauthorizedException::class)
    override fun postReportingFinish(reportingId: String): Boolean {
        val urlEndpointBuilder = baseUrl.newBuilder()
            .addPathSegment("v1")
            .addPathSegment("reportings")
            .addPathSegment(reportingId)
            .addPathSegment("ready")
        val request = Request.Builder()
            .url(urlEndpointBuilder.build())
            .post("".toRequestBody("application/json".toMediaType()))
            .build()
        apiClientFactory.client.newCall(request).execute().use {
            if (!it.isSuccessful) {
                handleNotSuccessfulRequest(it)
            }
            return it.body?.let {
                (moshi.adapter<Map<String, Any>>().fromJson(it.source()))?.get("success") as? Boolean
            } ?: throw NetworkConnectionException(IOException())
        }
    }
}
