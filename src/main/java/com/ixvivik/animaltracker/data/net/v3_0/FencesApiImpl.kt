/*
 * Implements the fence repository as blocking HTTP calls against a versioned REST path. It decodes
 * JSON responses into domain models with Moshi and encodes domain arguments into JSON request
 * bodies. Each public operation builds its URL from the inherited baseUrl, runs one synchronous
 * call on the factory's client, and closes the response through use before returning or throwing.
 * A non-success status becomes an ApiException carrying the status code and body text. A
 * successful reply with no body, or one that decodes to null, becomes a
 * NetworkConnectionException. getAllFences can fan out into one extra GET per fence to download
 * raw GeoJSON, all on the calling thread.
 */
package com.ixvivik.animaltracker.data.net.v3_0

import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.model.net.v3_0.CreateFenceRequestBody
import com.ixvivik.animaltracker.data.model.net.v3_0.CreateFenceTriggerConfigurationRequestBody
import com.ixvivik.animaltracker.data.model.net.v3_0.FenceRestEntity
import com.ixvivik.animaltracker.data.model.net.v3_0.FenceTriggerConfigurationRestEntity
import com.ixvivik.animaltracker.data.model.net.v3_0.UpdateFenceRequestBody
import com.ixvivik.animaltracker.data.model.net.v3_0.UpdateTriggerConfigurationRequestBody
import com.ixvivik.animaltracker.data.model.net.v3_0.map
import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.client.toJsonRequestBody
import com.ixvivik.animaltracker.data.net.v1_0.BaseRestApi
import com.ixvivik.animaltracker.domain.model.FenceDomainModel
import com.ixvivik.animaltracker.domain.model.FenceTriggerConfigurationDomainModel
import com.ixvivik.animaltracker.domain.repository.FencesRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import mu.KotlinLogging
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.io.IOException

/**
 * The factory is handed to BaseRestApi and is also kept here, because every call reads its client
 * afresh. The one Moshi instance serves both directions: decoding responses and encoding request
 * bodies.
 */
class FencesApiImpl(
        private val moshi: Moshi,
        private val apiClientFactory: ApiClientFactory
) : BaseRestApi(apiClientFactory), FencesRepository {

    /**
     * Used only by loadGeoJsonUrl, to warn when a GeoJSON download returns a non-success status.
     */
    private val logging = KotlinLogging.logger {}

    /**
     * Returns one domain model per fence in the decoded array, and an empty JSON array yields an
     * empty list without throwing. With loadGeoJson set, N fences cost N+1 sequential requests.
     * Without it, every model's GeoJSON slot is null and only the URL is filled.
     */
    override fun getAllFences(loadGeoJson: Boolean): Collection<FenceDomainModel> {
        val url = baseUrl
                .newBuilder()
                .addPathSegment("v3")
                .addPathSegment("fences")
                .build()

        val request = Request.Builder()
                .url(url)
                .build()

        // execute blocks until the response arrives. use closes the response whether the block
        // returns normally or throws.
        apiClientFactory.client
                .newCall(request)
                .execute()
                .use { response ->
                    if (response.isSuccessful) {
                        // let is inline, so the return inside it leaves getAllFences directly.
                        // Control only falls past this block when the body is absent or fromJson
                        // yields null, for example a body that is the JSON literal null.
                        response.body?.let { responseBody ->
                            val jsonResponse: List<FenceRestEntity>? =
                                    moshi.adapter<List<FenceRestEntity>>().fromJson(responseBody.source())

                            // Each GeoJSON download runs while the outer response is still open
                            // inside use. A slow GeoJSON host therefore holds that connection for
                            // the whole mapping.
                            jsonResponse?.let { fencesRestEntity ->
                                return fencesRestEntity.map { fenceRestEntity ->
                                    FenceDomainModel(
                                            fenceRestEntity.id,
                                            fenceRestEntity.title,
                                            fenceRestEntity.color,
                                            fenceRestEntity.geoJsonUrl,
                                            if (loadGeoJson) loadGeoJsonUrl(fenceRestEntity.geoJsonUrl) else null,
                                            fenceRestEntity.triggerConfigurations.map { fenceTriggerConfigurationRestEntity ->
                                                FenceTriggerConfigurationDomainModel(
                                                        fenceTriggerConfigurationRestEntity.id,
                                                        with(fenceTriggerConfigurationRestEntity.favoriteGroup) {
                                                            // The nested favoriteGroup is copied by id and name.
                                                            // The same mapping is repeated in getFence and both
                                                            // trigger methods, so a change to the domain type
                                                            // must be made in all four places.
                                                            FenceTriggerConfigurationDomainModel.FavoriteGroup(
                                                                    this.id,
                                                                    this.name
                                                            )
                                                        },
                                                        fenceTriggerConfigurationRestEntity.triggerType.map(),
                                                        fenceTriggerConfigurationRestEntity.maxTriggersPerDay
                                                )
                                            },
                                            fenceRestEntity.updatedAt,
                                            fenceRestEntity.createdAt
                                    )
                                }
                            }
                        }
                    } else {
                        // The error body is read as a string before use closes the response. It is
                        // null when there is no body.
                        throw ApiException(response.code, response.body?.string())
                    }

                    // Reached only on a 2xx reply whose payload is missing or decodes to null.
                    // That case is reported as a connection failure rather than an API error.
                    throw NetworkConnectionException(NullPointerException("no response body"))
                }
    }

    /**
     * Any IOException from this call propagates out of getAllFences and abandons the whole
     * listing. A non-success status, by contrast, only nulls this fence's GeoJSON.
     */
    @Throws(IOException::class)
    private fun loadGeoJsonUrl(url: String): String? {
        // The fence's geoJsonUrl is used as an absolute URL on the same client, not relative to
        // baseUrl. toHttpUrl throws IllegalArgumentException when the string is not a valid http
        // or https URL.
        val request = Request.Builder()
                .url(url.toHttpUrl())
                .build()

        apiClientFactory.client
                .newCall(request)
                .execute()
                .use { response ->
                    if (response.isSuccessful) {
                        // The whole GeoJSON document is buffered into memory as a string. This is
                        // null if the response has no body.
                        return response.body?.string()
                    } else {
                        // Logs the Response object itself and then falls through to null. The
                        // other fences in the list still load.
                        logging.warn { response }
                    }

                    return null
                }
    }

    /**
     * A 404 maps to null rather than an exception. Unlike getAllFences, this method never
     * downloads GeoJSON: the result carries geoJsonUrl but a null GeoJSON string.
     */
    override fun getFence(id: String): FenceDomainModel? {
        // addPathSegment percent-encodes the id, so "a/b" becomes the single segment "a%2Fb"
        // rather than two path levels.
        val url = baseUrl
                .newBuilder()
                .addPathSegment("v3")
                .addPathSegment("fences")
                .addPathSegment(id)
                .build()

        val request = Request.Builder()
                .url(url)
                .build()

        apiClientFactory.client
                .newCall(request)
                .execute()
                .use { response ->
                    if (response.code == 404) return null

                    // The 404 check has to come first. Otherwise the non-success branch below
                    // would turn a missing fence into an ApiException.
                    if (response.isSuccessful) {
                        // As in getAllFences, the return inside these inline lets exits the
                        // method. Falling through means the body was missing or decoded to null.
                        response.body?.let { responseBody ->
                            val jsonResponse: FenceRestEntity? =
                                    moshi.adapter<FenceRestEntity>().fromJson(responseBody.source())

                            // Same field mapping as getAllFences, with the GeoJSON argument fixed
                            // to null.
                            jsonResponse?.let { fencesRestEntity ->
                                return FenceDomainModel(
                                        fencesRestEntity.id,
                                        fencesRestEntity.title,
                                        fencesRestEntity.color,
                                        fencesRestEntity.geoJsonUrl,
                                        null,
                                        fencesRestEntity.triggerConfigurations.map { fenceTriggerConfigurationRestEntity ->
                                            FenceTriggerConfigurationDomainModel(
                                                    fenceTriggerConfigurationRestEntity.id,
                                                    with(fenceTriggerConfigurationRestEntity.favoriteGroup) {
                                                        FenceTriggerConfigurationDomainModel.FavoriteGroup(
                                                                this.id,
                                                                this.name
                                                        )
                                                    },
                                                    fenceTriggerConfigurationRestEntity.triggerType.map(),
                                                    fenceTriggerConfigurationRestEntity.maxTriggersPerDay
                                            )
                                        },
                                        fencesRestEntity.updatedAt,
                                        fencesRestEntity.createdAt
                                )
                            }
                        }
                    } else {
                        // Every non-success status other than 404 ends up here.
                        throw ApiException(response.code, response.body?.string())
                    }

                    // Only a 2xx reply with an absent or null-decoding payload reaches this throw.
                    throw NetworkConnectionException(NullPointerException("no response body"))
                }
    }

    /**
     * The response body is not read, so the server-assigned id of the new fence is not returned to
     * the caller.
     */
    override fun createFence(title: String, color: String, geoJson: String) {
        val url = baseUrl
                .newBuilder()
                .addPathSegment("v3")
                .addPathSegment("fences")
                .build()

        // geoJson travels as a string field inside the JSON body alongside title and color.
        val createFenceRequestBody = CreateFenceRequestBody(title, color, geoJson)

        // Without post the builder would default to GET. toJsonRequestBody serialises the body
        // with the given adapter.
        val request = Request.Builder()
                .url(url)
                .post(moshi.adapter<CreateFenceRequestBody>().toJsonRequestBody(createFenceRequestBody))
                .build()

        apiClientFactory.client
                .newCall(request)
                .execute()
                .use { response ->
                    if (response.isSuccessful) {
                        // ok
                    } else {
                        // Only the status decides success here. A 2xx reply with any body counts
                        // as done.
                        throw ApiException(response.code, response.body?.string())
                    }
                }
    }

    /**
     * The id appears both in the path and inside the request body. All four values are sent on
     * every update.
     */
    override fun updateFence(id: String, title: String, color: String, geoJson: String) {
        val url = baseUrl
                .newBuilder()
                .addPathSegment("v3")
                .addPathSegment("fences")
                .addPathSegment(id)
                .build()

        // Despite its name, this variable holds the update body sent by the PUT below.
        val createFenceRequestBody = UpdateFenceRequestBody(id, title, color, geoJson)

        // A PUT with the full set of fields, as opposed to the POST used for creation.
        val request = Request.Builder()
                .url(url)
                .put(moshi.adapter<UpdateFenceRequestBody>().toJsonRequestBody(createFenceRequestBody))
                .build()

        apiClientFactory.client
                .newCall(request)
                .execute()
                .use { response ->
                    if (response.isSuccessful) {
                        // ok
                    } else {
                        // The caller gets no updated model back; success is signalled only by
                        // returning without an exception.
                        throw ApiException(response.code, response.body?.string())
                    }
                }
    }

    /**
     * The fence URL here matches getFence and updateFence: v3/fences/{id}.
     */
    override fun deleteFence(id: String) {
        val url = baseUrl
                .newBuilder()
                .addPathSegment("v3")
                .addPathSegment("fences")
                .addPathSegment(id)
                .build()

        // delete() with no argument sends DELETE without a request body.
        val request = Request.Builder()
                .url(url)
                .delete()
                .build()

        apiClientFactory.client
                .newCall(request)
                .execute()
                .use { response ->
                    if (response.isSuccessful) {
                        // ok
                    } else {
                        // A missing fence is not special-cased here, so a 404 raises ApiException,
                        // unlike in getFence.
                        throw ApiException(response.code, response.body?.string())
                    }
                }
    }

    /**
     * Creation is nested under the owning fence. The server's response is decoded and returned, so
     * the caller learns the new configuration's id.
     */
    override fun addTriggerConfiguration(
            fenceId: String,
            favoriteGroupId: String,
            type: FenceTriggerConfigurationDomainModel.FenceTriggerType,
            maxTriggersPerDay: Int): FenceTriggerConfigurationDomainModel {
        val url = baseUrl
                .newBuilder()
                .addPathSegment("v3")
                .addPathSegment("fences")
                .addPathSegment(fenceId)
                .addPathSegment("trigger_configurations")
                .build()

        // type.map() converts the domain trigger type into the REST form. The reverse conversion
        // is applied to the response via triggerType.map().
        val createTriggerRequestBody = CreateFenceTriggerConfigurationRequestBody(favoriteGroupId, type.map(), maxTriggersPerDay)

        // POST to the fence's trigger_configurations collection.
        val request = Request.Builder()
                .url(url)
                .post(moshi.adapter<CreateFenceTriggerConfigurationRequestBody>().toJsonRequestBody(createTriggerRequestBody))
                .build()

        apiClientFactory.client
                .newCall(request)
                .execute()
                .use { response ->
                    if (response.isSuccessful) {
                        // The return inside the inline lets leaves the method with the decoded
                        // configuration.
                        response.body?.let { responseBody ->
                            val jsonResponse: FenceTriggerConfigurationRestEntity? =
                                    moshi.adapter<FenceTriggerConfigurationRestEntity>().fromJson(responseBody.source())

                            jsonResponse?.let { triggerConfigRestEntity ->
                                return FenceTriggerConfigurationDomainModel(
                                        triggerConfigRestEntity.id,
                                        with(triggerConfigRestEntity.favoriteGroup) {
                                            // Same favoriteGroup id and name copy as in the fence
                                            // mappings.
                                            FenceTriggerConfigurationDomainModel.FavoriteGroup(
                                                    this.id,
                                                    this.name
                                            )
                                        },
                                        triggerConfigRestEntity.triggerType.map(),
                                        triggerConfigRestEntity.maxTriggersPerDay
                                )
                            }
                        }
                    } else {
                        throw ApiException(response.code, response.body?.string())
                    }

                    // Reached when a successful creation reply has no body or decodes to null.
                    throw NetworkConnectionException(NullPointerException("no response body"))
                }
    }

    /**
     * Addressed by configuration id alone, so no fence id is needed to update a trigger.
     */
    override fun updateTriggerConfiguration(
            triggerConfigurationId: String,
            favoriteGroupId: String,
            type: FenceTriggerConfigurationDomainModel.FenceTriggerType,
            maxTriggersPerDay: Int): FenceTriggerConfigurationDomainModel {
        // The path is top-level v3/trigger_configurations/{id}, not nested under a fence as in
        // addTriggerConfiguration.
        val url = baseUrl
                .newBuilder()
                .addPathSegment("v3")
                .addPathSegment("trigger_configurations")
                .addPathSegment(triggerConfigurationId)
                .build()

        // The update body carries the group, type and daily limit, but neither the configuration
        // id nor a fence id. The id travels only in the path.
        val updateTriggerConfigRequestBody = UpdateTriggerConfigurationRequestBody(favoriteGroupId, type.map(), maxTriggersPerDay)

        val request = Request.Builder()
                .url(url)
                .put(moshi.adapter<UpdateTriggerConfigurationRequestBody>().toJsonRequestBody(updateTriggerConfigRequestBody))
                .build()

        apiClientFactory.client
                .newCall(request)
                .execute()
                .use { response ->
                    if (response.isSuccessful) {
                        // Same non-local return pattern: falling through means the body was
                        // missing or decoded to null.
                        response.body?.let { responseBody ->
                            val jsonResponse: FenceTriggerConfigurationRestEntity? =
                                    moshi.adapter<FenceTriggerConfigurationRestEntity>().fromJson(responseBody.source())

                            jsonResponse?.let { triggerConfigRestEntity ->
                                return FenceTriggerConfigurationDomainModel(
                                        triggerConfigRestEntity.id,
                                        with(triggerConfigRestEntity.favoriteGroup) {
                                            FenceTriggerConfigurationDomainModel.FavoriteGroup(
                                                    this.id,
                                                    this.name
                                            )
                                        },
                                        triggerConfigRestEntity.triggerType.map(),
                                        triggerConfigRestEntity.maxTriggersPerDay
                                )
                            }
                        }
                    } else {
                        throw ApiException(response.code, response.body?.string())
                    }

                    // Reported as a connection failure even though the server answered with a
                    // success status.
                    throw NetworkConnectionException(NullPointerException("no response body"))
                }
    }

    /**
     * Like the update, deletion uses the top-level configuration path and needs no fence id.
     */
    override fun deleteFenceTriggerConfiguration(id: String) {
        val url = baseUrl
                .newBuilder()
                .addPathSegment("v3")
                .addPathSegment("trigger_configurations")
                .addPathSegment(id)
                .build()

        // DELETE without a request body.
        val request = Request.Builder()
                .url(url)
                .delete()
                .build()

        apiClientFactory.client
                .newCall(request)
                .execute()
                .use { response ->
                    if (response.isSuccessful) {
                        // ok
                    } else {
                        // Any non-success status, including 404, raises ApiException with the
                        // status code and body text.
                        throw ApiException(response.code, response.body?.string())
                    }
                }
    }
}
