/*
 * Fetches JSON:API documents and deserializes them through BaseJsonApiMapper into a
 * JsonApiResponse of rest entities. getEntity issues a GET under a version prefix with optional
 * query parameters, and its shorter form fixes that prefix to v1. getTracksForAnimals instead
 * POSTs a list of animal ids to v2/tracks. Both paths end the same way: a non-2xx response throws
 * via handleNotSuccessfulRequest. Otherwise the whole body is read as a string and handed to the
 * mapper, with the element type chosen by the caller.
 */
package com.ixvivik.animaltracker.data.net.v1_0

import com.birbit.jsonapi.JsonApiResponse
import com.ixvivik.animaltracker.data.BaseJsonApiMapper
import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.model.net.v1_0.AnimalsTracksRestEntity
import com.ixvivik.animaltracker.data.model.net.v1_0.BaseRestEntity
import com.ixvivik.animaltracker.data.net.JsonApi
import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.client.toJsonRequestBody
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import okhttp3.Request
import java.io.IOException

class JsonApiImpl(
    private val moshi: Moshi,
    private val jsonApiMapper: BaseJsonApiMapper,
    private val apiClientFactory: ApiClientFactory
) : BaseRestApi(apiClientFactory), JsonApi {

    @Throws(BadRequestException::class, NetworkConnectionException::class, ServerErrorException::class, UnauthorizedException::class)
    override fun <REST_ENTITY : BaseRestEntity> getEntity(entityNameForPath: String, queryParams: Map<String, String>?): JsonApiResponse<List<REST_ENTITY>> =
        getEntity("v1", entityNameForPath, queryParams)

    @Throws(BadRequestException::class, NetworkConnectionException::class, ServerErrorException::class, UnauthorizedException::class)
    override fun <REST_ENTITY : BaseRestEntity> getEntity(version: String, entityNameForPath: String, queryParams: Map<String, String>?): JsonApiResponse<List<REST_ENTITY>> {
        val urlEndpointBuilder = baseUrl.newBuilder()
            .addPathSegment(version)
            .addPathSegments(entityNameForPath)
        queryParams?.forEach {
            urlEndpointBuilder.addQueryParameter(it.key, it.value)
        }
        val request = Request.Builder()
            .addHeader("Accept", "application/vnd.api+json; charset=utf-8")
            .url(urlEndpointBuilder.build())
            .get()
            .build()
        apiClientFactory.client
            .newCall(request)
            .execute()
            .use {
                if (!it.isSuccessful) {
                    handleNotSuccessfulRequest(it)
                }
                // A missing body or a null deserialize result is reported as
                // NetworkConnectionException. deserialize does not verify the element type at
                // runtime.
                return it.body?.string()?.let {
                    jsonApiMapper.deserialize<REST_ENTITY>(it)
                } ?: throw NetworkConnectionException(IOException())
            }
    }

    @Throws(BadRequestException::class, NetworkConnectionException::class, ServerErrorException::class, UnauthorizedException::class)
    override fun <REST_ENTITY : BaseRestEntity> getTracksForAnimals(animalIds: List<String>): JsonApiResponse<List<REST_ENTITY>> {
        val urlEndpointBuilder = baseUrl.newBuilder()
            .addPathSegment("v2")
            .addPathSegment("tracks")

        // The id list travels in the request body rather than the URL, so a long list does not
        // lengthen the query string.
        val entity = AnimalsTracksRestEntity(animalIds = animalIds)

        val request = Request.Builder()
            .url(urlEndpointBuilder.build())
            .post(moshi.adapter<AnimalsTracksRestEntity>().toJsonRequestBody(entity))
            .build()

        apiClientFactory.client
            .newCall(request)
            .execute()
            .use {
                if (!it.isSuccessful) {
                    handleNotSuccessfulRequest(it)
                }
                return it.body?.string()?.let {
                    jsonApiMapper.deserialize<REST_ENTITY>(it)
                } ?: throw NetworkConnectionException(IOException())
            }
    }
}
