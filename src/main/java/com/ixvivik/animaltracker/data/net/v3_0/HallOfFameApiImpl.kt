/*
 * Fetches hall-of-fame entries over HTTP and turns the JSON replies into domain models for the
 * HallOfFameRepository interface. Each method builds a URL from the baseUrl inherited from
 * BaseRestApi and runs a blocking OkHttp execute() on the client from ApiClientFactory. It then
 * parses the body with Moshi. A non-success status becomes an ApiException with the status code
 * and body text. A missing body or a JSON null becomes a NetworkConnectionException.
 */
package com.ixvivik.animaltracker.data.net.v3_0

import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.model.net.v3_0.HallOfFameRestEntity
import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.v1_0.BaseRestApi
import com.ixvivik.animaltracker.domain.model.HallOfFameDomainModel
import com.ixvivik.animaltracker.domain.repository.HallOfFameRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import okhttp3.Request
import java.util.UUID
import kotlin.io.use

class HallOfFameApiImpl(private val moshi: Moshi,
                        private val apiClientFactory: ApiClientFactory)
    : BaseRestApi(apiClientFactory), HallOfFameRepository {

    /**
     * Requests baseUrl plus "v3/halloffames" and expects a JSON array. Each element is copied
     * field by field into a HallOfFameDomainModel, so an empty array gives an empty collection.
     */
    override fun getOverview(): Collection<HallOfFameDomainModel> {
        val url = baseUrl.newBuilder()
                .addPathSegment("v3")
                .addPathSegment("halloffames")
                .build()

        val request = Request.Builder()
                .url(url)
                .build()

        // use closes the response on every exit from the block, including the return and each
        // throw, which releases the connection.
        apiClientFactory.client
                .newCall(request)
                .execute()
                .use {
                    if (!it.isSuccessful) {
                        // The error body is read as text for the exception; when there is no body,
                        // null is passed instead.
                        throw ApiException(it.code, it.body?.string())
                    }

                    val responseBody = it.body ?: throw NetworkConnectionException(NullPointerException("no response body"))

                    // Moshi returns null when the body is the JSON literal null, and that case is
                    // reported the same way as a missing body.
                    val restEntities: List<HallOfFameRestEntity> =
                            moshi.adapter<List<HallOfFameRestEntity>>().fromJson(responseBody.source())
                            ?: throw NetworkConnectionException(NullPointerException("no response body"))

                    return restEntities.map {
                        HallOfFameDomainModel(
                                id = it.id,
                                contentUrl = it.contentUrl,
                                imageUrl = it.imageUrl,
                                title = it.title,
                                reason = it.reason,
                                intro = it.intro,
                                animalIds = it.animalIds,
                                createdAt = it.createdAt,
                                updatedAt = it.updatedAt
                        )
                    }
                }
    }

    /**
     * Requests baseUrl plus "halloffames/<id>", with the UUID in its standard string form, and
     * expects one JSON object. That object is mapped with the same field copy as in getOverview.
     */
    override fun getDetails(id: UUID): HallOfFameDomainModel {
        val url = baseUrl.newBuilder()
                .addPathSegment("halloffames")
                .addPathSegment(id.toString())
                .build()

        val request = Request.Builder()
                .url(url)
                .build()

        apiClientFactory.client
                .newCall(request)
                .execute()
                .use {
                    if (!it.isSuccessful) {
                        throw ApiException(it.code, it.body?.string())
                    }

                    val responseBody = it.body ?: throw NetworkConnectionException(NullPointerException("no response body"))

                    val restEntity = moshi.adapter<HallOfFameRestEntity>().fromJson(responseBody.source())
                            ?: throw NetworkConnectionException(NullPointerException("no response body"))

                    return HallOfFameDomainModel(
                            id = restEntity.id,
                            contentUrl = restEntity.contentUrl,
                            imageUrl = restEntity.imageUrl,
                            title = restEntity.title,
                            reason = restEntity.reason,
                            intro = restEntity.intro,
                            animalIds = restEntity.animalIds,
                            createdAt = restEntity.createdAt,
                            updatedAt = restEntity.updatedAt
                    )
                }
    }
}
