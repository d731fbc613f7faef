/*
 * Resolves a scanned QR code by requesting the scanned URI itself and converting the JSON reply
 * into a QrContentDomainModel. The request still uses the shared client and basicRequest builder,
 * and the call blocks the calling thread. Failures follow the same pattern as the other
 * repositories: a non-successful status becomes an ApiException.
 */
package com.ixvivik.animaltracker.data.repository

import android.content.Context
import com.ixvivik.animaltracker.data.net.connection.ApiEndpoint
import com.ixvivik.animaltracker.data.net.connection.ConnectionFactory
import com.ixvivik.animaltracker.data.net.v3_0.ApiClientFactory
import com.ixvivik.animaltracker.data.net.v3_0.ApiException
import com.ixvivik.animaltracker.data.net.v3_0.json.JsonConfiguration
import com.ixvivik.animaltracker.domain.model.QrContentDomainModel
import com.ixvivik.animaltracker.domain.repository.WebLinkRepository
import java.util.UUID
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * apiEndpoint is used only to build the default apiClientFactory; the request URL comes from the
 * scanned string.
 */
class WebLinkRepositoryImpl(private val context: Context,
                            private val jsonConfiguration: JsonConfiguration,
                            private val apiEndpoint: ApiEndpoint = ApiEndpoint(),
                            private val apiClientFactory: ApiClientFactory = ApiClientFactory(
                                    apiEndpoint,
                                    ConnectionFactory.getPlatformInformation(context),
                                    ConnectionFactory.getLogSettingsManager(context),
                                    context.cacheDir
                            )) : WebLinkRepository {

    override fun resolveQrCode(uri: String): QrContentDomainModel {
        // Text that is not an http or https URL makes toHttpUrl() throw IllegalArgumentException,
        // so no request is sent for it.
        val url = uri.toHttpUrl()
        val request = apiClientFactory.basicRequest
        .url(url)
        .build()

        apiClientFactory.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                // The response body text, or null if there is none, goes into the exception along
                // with the status code.
                throw ApiException(response.code, response.body?.string())
            } else {
                val body = jsonConfiguration.qrContentResponseAdapter
                .fromJson(response.body!!.source())!!

                // UUID.fromString throws IllegalArgumentException on any malformed animal or item
                // id, so one bad id fails the whole resolution.
                return QrContentDomainModel(body.slug,
                        body.animalIds.map { UUID.fromString(it) },
                        UUID.fromString(body.itemId),
                        body.mapItemType(),
                        body.showTracks)
            }
        }
    }
}
