/*
 * Fetches hall-of-fame entries from the server's v3 API and turns each parsed JSON record into a
 * HallOfFameDomainModel. Both methods build a URL from the endpoint's v3 base plus a "halloffames"
 * segment, and start from the factory's shared basicRequest builder. They run the call with
 * OkHttp's synchronous execute(), which blocks the calling thread. A response that is not
 * successful becomes an ApiException. A successful body is streamed into a JsonConfiguration
 * adapter and copied field by field into the domain model.
 */
package com.ixvivik.animaltracker.data.repository

import android.content.Context
import com.ixvivik.animaltracker.data.net.connection.ApiEndpoint
import com.ixvivik.animaltracker.data.net.connection.ConnectionFactory
import com.ixvivik.animaltracker.data.net.v3_0.ApiClientFactory
import com.ixvivik.animaltracker.data.net.v3_0.ApiException
import com.ixvivik.animaltracker.data.net.v3_0.json.JsonConfiguration
import com.ixvivik.animaltracker.domain.model.HallOfFameDomainModel
import com.ixvivik.animaltracker.domain.repository.HallOfFameRepository
import java.util.UUID
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The default apiClientFactory is built from the apiEndpoint parameter, so a custom endpoint
 * passed here also reaches the default client.
 */
class HallOfFameRepositoryImpl(private val context: Context,
                               private val jsonConfiguration: JsonConfiguration,
                               private val apiEndpoint: ApiEndpoint = ApiEndpoint(),
                               private val apiClientFactory: ApiClientFactory = ApiClientFactory(
                                       apiEndpoint,
                                       ConnectionFactory.getPlatformInformation(context),
                                       ConnectionFactory.getLogSettingsManager(context),
                                       context.cacheDir
                               )) : HallOfFameRepository {

    override fun getOverview(): Collection<HallOfFameDomainModel> {
        // toHttpUrl() throws IllegalArgumentException if the base string is not a valid http or
        // https URL, before any request is made.
        val url = apiEndpoint.getApiBaseUrl("v3").toHttpUrl()
                .newBuilder()
                .addPathSegment("halloffames")
                .build()
        val request = apiClientFactory.basicRequest
                .url(url)
                .build()

        // use closes the response on every path, including the throw and the early return inside
        // the block.
        apiClientFactory.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                // The error body is read as text when present; with no body the exception's
                // message argument is null.
                throw ApiException(response.code, response.body?.string())
            } else {
                // The list from the adapter is mapped element by element, so an empty JSON array
                // yields an empty collection.
                return jsonConfiguration.hallOfFameOverviewResponseAdapter
                        .fromJson(response.body!!.source())!!
                        .map {
                            HallOfFameDomainModel(it.id, it.contentUrl, it.imageUrl, it.title,
                                    it.reason, it.intro, it.animalIds, it.createdAt, it.updatedAt)
                        }
            }
        }
    }

    /**
     * Same flow as getOverview, but it asks for a single entry and parses it with the details
     * adapter.
     */
    override fun getDetails(id: UUID): HallOfFameDomainModel {
        val url = apiEndpoint.getApiBaseUrl("v3").toHttpUrl()
                .newBuilder()
                .addPathSegment("halloffames")
                .addPathSegment(id.toString())
                .build()
        val request = apiClientFactory.basicRequest
                .url(url)
                .build()

        apiClientFactory.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw ApiException(response.code, response.body?.string())
            } else {
                jsonConfiguration.hallOfFameDetailsResponseAdapter
                        .fromJson(response.body!!.source())!!
                        .also {
                            // This return sits inside the inline also lambda, so it exits
                            // getDetails directly with the mapped model.
                            return HallOfFameDomainModel(it.id, it.contentUrl, it.imageUrl, it.title,
                                    it.reason, it.intro, it.animalIds, it.createdAt, it.updatedAt)
                        }
            }
        }
    }

}
