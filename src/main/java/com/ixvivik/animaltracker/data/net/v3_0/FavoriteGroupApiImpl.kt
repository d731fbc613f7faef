/*
 * Wraps the v3 favorite_groups REST endpoint with blocking OkHttp calls and maps the JSON to
 * FavoriteGroupEntity using Moshi. Each method builds a request from the shared endpoint URL and
 * runs it on the calling thread. It then either decodes the body or throws ApiException, whose
 * message holds the HTTP status and the raw error body. A missing body or a JSON null is raised as
 * NetworkConnectionException. getAnimalIdsOfGroups does no request of its own and reuses
 * getOverview.
 */
package com.ixvivik.animaltracker.data.net.v3_0

import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.model.disk.FavoriteGroupEntity
import com.ixvivik.animaltracker.data.model.net.v3_0.FavoriteGroupRestEntity
import com.ixvivik.animaltracker.data.net.FavoriteGroupApi
import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.client.toJsonRequestBody
import com.ixvivik.animaltracker.data.net.v1_0.BaseRestApi
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import okhttp3.HttpUrl
import okhttp3.Request

class FavoriteGroupApiImpl(
    private val moshi: Moshi,
    private val apiClientFactory: ApiClientFactory
) : BaseRestApi(apiClientFactory), FavoriteGroupApi {
    /**
     * Built once from baseUrl as baseUrl/v3/favorite_groups; per-group calls append the id as one
     * more segment, so id "42" targets .../v3/favorite_groups/42.
     */
    private val endpoint: HttpUrl = baseUrl
        .newBuilder()
        .addPathSegment("v3")
        .addPathSegment("favorite_groups")
        .build()

    override fun getOverview(): Collection<FavoriteGroupEntity> {
        val request = Request
            .Builder()
            .url(endpoint)
            .build()

        // use closes the response on every path, including the throws, so the body must be fully
        // read inside this block.
        apiClientFactory.client.newCall(request).execute().use { response ->
            return if (response.isSuccessful) {
                (response.body ?: throw NetworkConnectionException(NullPointerException("no response body")))
                    .source()
                    .let { source ->
                        moshi
                            .adapter<List<FavoriteGroupRestEntity>>()
                            .fromJson(source)
                            ?: throw NetworkConnectionException(NullPointerException("no response body"))
                    }
                    .map {
                        // Field-by-field copy from the wire model to the disk entity; each list
                        // element maps independently.
                        FavoriteGroupEntity(
                            it.id,
                            it.name,
                            it.studyId,
                            it.animalIds,
                            it.createdAt,
                            it.updatedAt
                        )
                    }
            } else {
                // The error body is read as text for the message, e.g. status 404 with body "not
                // found" gives "404: not found"; an absent body yields "404: null".
                throw ApiException(response.code, response.body?.string())
            }
        }
    }

    /**
     * Posts a new group and returns the server's created group, including the id and timestamps
     * the server assigns.
     */
    override fun addGroup(name: String, animalIds: Set<String>?): FavoriteGroupEntity {
        val adapter = moshi.adapter<AddGroupRequestBody>()

        val request = Request
            .Builder()
            .url(endpoint)
            .post(adapter.toJsonRequestBody(AddGroupRequestBody(name, animalIds?.toSet())))
            .build()

        apiClientFactory.client.newCall(request).execute().use { response ->
            return if (response.isSuccessful) {
                (response.body ?: throw NetworkConnectionException(NullPointerException("no response body")))
                    .source()
                    .let { source ->
                        moshi
                            .adapter<FavoriteGroupRestEntity>()
                            .fromJson(source)
                            ?: throw NetworkConnectionException(NullPointerException("no response body"))

                    }
                    .let {
                        // Same mapping as getOverview, applied to a single decoded object rather
                        // than a list.
                        FavoriteGroupEntity(
                            it.id,
                            it.name,
                            it.studyId,
                            it.animalIds,
                            it.createdAt,
                            it.updatedAt
                        )
                    }
            } else {
                throw ApiException(response.code, response.body?.string())
            }
        }
    }

    /**
     * Either patched value may be null; both go into the body as given, and the target group is
     * addressed by groupId in the path.
     */
    override fun patchGroup(groupId: String, patchedGroupName: String?, patchedAnimalIds: Set<String>?): FavoriteGroupEntity {
        val request = Request
            .Builder()
            .url(endpoint.newBuilder().addPathSegment(groupId).build())
            .patch(moshi.adapter<PatchGroupRequestBody>().toJsonRequestBody(PatchGroupRequestBody(patchedGroupName, patchedAnimalIds)))
            .build()

        apiClientFactory.client.newCall(request).execute().use { response ->
            return if (response.isSuccessful) {
                (response.body ?: throw NetworkConnectionException(NullPointerException("no response body")))
                    .source()
                    .let { source ->
                        moshi
                            .adapter<FavoriteGroupRestEntity>()
                            .fromJson(source)
                            ?: throw NetworkConnectionException(NullPointerException("no response body"))

                    }
                    .let {
                        FavoriteGroupEntity(
                            it.id,
                            it.name,
                            it.studyId,
                            it.animalIds,
                            it.createdAt,
                            it.updatedAt
                        )
                    }
            } else {
                throw ApiException(response.code, response.body?.string())
            }
        }
    }

    /**
     * Returns true on any 2xx status and never returns false; every other status throws
     * ApiException instead.
     */
    override fun deleteGroup(id: String): Boolean {
        val request = Request
            .Builder()
            .url(endpoint.newBuilder().addPathSegment(id).build())
            .delete()
            .build()

        apiClientFactory.client.newCall(request).execute().use { response ->
            return if (response.isSuccessful) {
                true
            } else {
                throw ApiException(response.code, response.body?.string())
            }
        }
    }

    /**
     * Fetches every group and filters on the client, so ids with no matching group are ignored.
     * Example: groups A{1,2} and B{2,3} with requested ids {A,B,Z} give {1,2,3}, where toSet
     * merges the shared 2.
     */
    override fun getAnimalIdsOfGroups(favoriteGroupIds: Set<String>): Set<String> {
        return getOverview()
            .filter { group -> group.id in favoriteGroupIds }
            .flatMap { group -> group.animalIds }
            .toSet()
    }

    /**
     * The generated Moshi adapter writes animalIds under the wire key "animal_ids", matching the
     * server's naming.
     */
    @JsonClass(generateAdapter = true)
    data class AddGroupRequestBody(val name: String, @Json(name = "animal_ids") val animalIds: Set<String>?)

    /**
     * Both fields are nullable so that a patch can carry only the name or only the animal ids.
     */
    @JsonClass(generateAdapter = true)
    data class PatchGroupRequestBody(val name: String?, @Json(name = "animal_ids") val animalIds: Set<String>?)
}
