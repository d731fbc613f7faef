/*
 * Resolves what a scanned QR code points to by requesting the code's own URI, with no base URL.
 * Moshi parses the reply into a QrContentDomainModel. Errors follow the same pattern as the
 * hall-of-fame calls: a failed status throws ApiException, and a missing or null body throws
 * NetworkConnectionException.
 */
package com.ixvivik.animaltracker.data.net.v3_0

import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.model.net.v3_0.QrContentRestEntity
import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.domain.model.QrContentDomainModel
import com.ixvivik.animaltracker.domain.repository.WebLinkRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.util.UUID
import kotlin.io.use

class WebLinkApiImpl(private val moshi: Moshi,
                     private val apiClientFactory: ApiClientFactory)
    : WebLinkRepository {

    override fun resolveQrCode(uri: String): QrContentDomainModel {
        // toHttpUrl throws IllegalArgumentException when the string is not a well-formed http or
        // https URL, so a payload that is not a web link fails here before any request is made.
        val url = uri.toHttpUrl()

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

                    val restEntity = moshi.adapter<QrContentRestEntity>().fromJson(responseBody.source())
                            ?: throw NetworkConnectionException(NullPointerException("no response body"))

                    // UUID.fromString throws IllegalArgumentException for any animal id or item id
                    // that is not a valid UUID string, so one bad id fails the whole resolution.
                    return QrContentDomainModel(
                            slug = restEntity.slug,
                            animalIds = restEntity.animalIds.map { UUID.fromString(it) },
                            itemId = UUID.fromString(restEntity.itemId),
                            itemType = restEntity.mapItemType(),
                            showTracks = restEntity.showTracks,
                            redirectUrl = restEntity.redirectUrl
                    )
                }
    }
}
