/*
 * Client for the favorites endpoints: deleting one favorite by id, posting one favorite, and
 * posting several at once to a bulk path. Each method builds a URL under baseUrl and sends a
 * synchronous request on the factory's client. On a non-2xx status it delegates to
 * handleNotSuccessfulRequest, which throws. A successful response body is ignored, and the
 * response is closed by use.
 */
package com.ixvivik.animaltracker.data.net.v1_0

import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.model.net.v1_0.PostBulkFavoriteRestEntity
import com.ixvivik.animaltracker.data.model.net.v1_0.PostSingleFavoriteRestEntity
import com.ixvivik.animaltracker.data.net.FavoriteApi
import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.client.toJsonRequestBody
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import okhttp3.Request

class FavoriteApiImpl(private val moshi: Moshi, private val apiClientFactory: ApiClientFactory) : BaseRestApi(apiClientFactory), FavoriteApi {

    @Throws(BadRequestException::class, NetworkConnectionException::class, ServerErrorException::class, UnauthorizedException::class)
    override fun deleteFavorite(favoriteId: String) {
        val urlEndpointBuilder = baseUrl.newBuilder()
                .addPathSegment("v1")
                .addPathSegment("favorites")
                .addPathSegment(favoriteId)
        val request = Request.Builder()
                .url(urlEndpointBuilder.build())
                .delete()
                .build()
        // execute blocks the calling thread until the response arrives; an IOException it throws
        // is not converted into NetworkConnectionException here.
        apiClientFactory.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                handleNotSuccessfulRequest(response)
            }
        }
    }

    @Throws(BadRequestException::class, NetworkConnectionException::class, ServerErrorException::class, UnauthorizedException::class)
    override fun postFavorite(content: PostSingleFavoriteRestEntity) {
        val urlEndpointBuilder = baseUrl.newBuilder()
                .addPathSegment("v1")
                .addPathSegment("favorites")
        val request = Request.Builder()
                .url(urlEndpointBuilder.build())
                .post(moshi.adapter<PostSingleFavoriteRestEntity>().toJsonRequestBody(content))
                .build()
        apiClientFactory.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                handleNotSuccessfulRequest(response)
            }
        }
    }

    @Throws(BadRequestException::class, NetworkConnectionException::class, ServerErrorException::class, UnauthorizedException::class)
    override fun postFavorites(content: PostBulkFavoriteRestEntity) {
        val urlEndpointBuilder = baseUrl.newBuilder()
                .addPathSegment("v1")
                .addPathSegment("favorites")
                .addPathSegment("bulk")
        val request = Request.Builder()
                .url(urlEndpointBuilder.build())
                .post(moshi.adapter<PostBulkFavoriteRestEntity>().toJsonRequestBody(content))
                .build()
        // use closes the response even when handleNotSuccessfulRequest throws.
        apiClientFactory.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                handleNotSuccessfulRequest(response)
            }
        }
    }
}
