/*
 * Sends tag reports to a REST backend in three synchronous POST calls: JSON metadata to the
 * tagreports collection, a typed image upload under a report, and a ready marker. URLs are built
 * from BaseRestApi's baseUrl, and calls run on the factory's shared OkHttp client. Each small JSON
 * reply is read as a map with Moshi. Non-success responses go to handleNotSuccessfulRequest first,
 * and a missing body or field becomes NetworkConnectionException. An IOException thrown by execute
 * itself propagates unwrapped, as the Throws lists declare.
 */
package com.ixvivik.animaltracker.data.net.v1_0

import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.model.net.v1_0.TagReportMetadataRestEntity
import com.ixvivik.animaltracker.data.net.TagReportApi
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

class TagReportApiImpl(
    private val moshi: Moshi,
    private val apiClientFactory: ApiClientFactory
) : BaseRestApi(apiClientFactory), TagReportApi {

    @Throws(
        BadRequestException::class,
        NetworkConnectionException::class,
        ServerErrorException::class,
        UnauthorizedException::class,
        IOException::class
    )
    override fun postTagReportMetadata(tagReport: TagReportMetadataRestEntity): String {
        // Metadata goes to the top-level collection, so the path is just v1/tagreports with no
        // parent id in it.
        val url = baseUrl.newBuilder()
            .addPathSegment("v1")
            .addPathSegment("tagreports")
            .build()
        val request =
            Request.Builder()
                .url(url)
                .post(moshi.adapter<TagReportMetadataRestEntity>().toJsonRequestBody(tagReport))
                .build()
        // use closes the response however the block exits, including the exceptions thrown inside
        // it.
        return apiClientFactory.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) handleNotSuccessfulRequest(response)
            val responseSource = response.body?.source() ?: throw NetworkConnectionException(IOException())
            val responseMap =
                moshi.adapter<Map<String, Any>>().fromJson(responseSource)
            // Moshi's generic map holds JSON numbers as Double, so a numeric id such as 7 fails
            // the String cast and is reported like a missing one.
            responseMap?.get("id") as? String ?: throw NetworkConnectionException(IOException())
        }
    }

    @Throws(
        BadRequestException::class,
        NetworkConnectionException::class,
        ServerErrorException::class,
        UnauthorizedException::class,
        IOException::class
    )
    override fun postTagReportImage(
        tagReportId: String,
        fileExtension: String,
        multipartTitle: String,
        filename: String,
        multipart: File,
        imageType: String
    ): String {
        val url = baseUrl.newBuilder()
            .addPathSegment("v1")
            .addPathSegment("tagreports")
            .addPathSegment(tagReportId)
            .addPathSegment("images")
            .build()
        // The image type travels as an extra form field beside the file part under a bracketed
        // key; for imageType "front" the body carries tag_report_image[image_type]=front.
        val additionalMultipartFields = mapOf("tag_report_image[image_type]" to imageType)
        val request =
            Request.Builder()
                .url(url)
                .post(createMultipartBody(
                    "image/$fileExtension".toMediaTypeOrNull(),
                    multipartTitle,
                    filename,
                    multipart,
                    additionalMultipartFields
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
        UnauthorizedException::class,
        IOException::class
    )
    override fun postTagReportFinish(tagReportId: String): Boolean {
        val url = baseUrl.newBuilder()
            .addPathSegment("v1")
            .addPathSegment("tagreports")
            .addPathSegment(tagReportId)
            .addPathSegment("ready")
            .build()
        val request =
            Request.Builder().url(url).post("".toRequestBody("application/json".toMediaType())).build()
        return apiClientFactory.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) handleNotSuccessfulRequest(response)
            val responseSource = response.body?.source() ?: throw NetworkConnectionException(IOException())
            val responseMap =
                moshi.adapter<Map<String, Any>>().fromJson(responseSource)
            // A JSON false comes back as false; only an absent or non-boolean success value
            // throws.
            responseMap?.get("success") as? Boolean ?: throw NetworkConnectionException(IOException())
        }
    }
}
