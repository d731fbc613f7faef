/*
 * Builds the single OkHttp client and a preset request builder used for API calls. Both are
 * created once, when the factory is constructed, from the endpoint, platform, log-settings and
 * cache-directory inputs.
 */
package com.ixvivik.animaltracker.data.net.v3_0

import android.os.Build
import com.ixvivik.animaltracker.data.device.LogSettingsManager
import com.ixvivik.animaltracker.data.net.connection.ApiConnection.ForceCacheIfOfflineInterceptor
import com.ixvivik.animaltracker.data.net.connection.ApiConnection.OAuthTokenInterceptor
import com.ixvivik.animaltracker.data.net.connection.ApiConnection.loggingInterceptor
import com.ixvivik.animaltracker.data.net.connection.ApiEndpoint
import com.ixvivik.animaltracker.data.net.connection.CorrelationIdInterceptor
import com.ixvivik.animaltracker.data.net.connection.PlatformInformation
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.TimeUnit

class ApiClientFactory(private val apiEndpoint: ApiEndpoint,
                       private val platformInformation: PlatformInformation,
                       private val logSettingsManager: LogSettingsManager,
                       private val cacheDir: File) {

    /**
     * The cache in `cacheDir` is capped at 50 × 1024 × 1024 bytes (50 MiB). Logging is a network
     * interceptor, so it sees requests as they go over the wire, including cache validation. The
     * other three are application interceptors, and they run in the order they are added:
     * force-cache-if-offline, then OAuth token, then correlation id.
     */
    val client: OkHttpClient =
        OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .cache(Cache(cacheDir, 50L * 1024L * 1024L))
                .addNetworkInterceptor(loggingInterceptor())
                .addInterceptor(ForceCacheIfOfflineInterceptor())
                .addInterceptor(OAuthTokenInterceptor(cacheDir))
                .addInterceptor(CorrelationIdInterceptor())
                .build()

    /**
     * A single mutable `Request.Builder` shared by every user of this factory. Its header values
     * are read once, at construction, so later changes to the language or version are not
     * reflected.
     */
    val basicRequest: Request.Builder =
        Request.Builder()
                .url(apiEndpoint.apiBaseUrl)
                .addHeader("Accept", "application/json; charset=utf-8")
                .addHeader("X-AT-DensityBucket", platformInformation.getDensity().toString())
                .addHeader("X-AT-Application", "Android;${platformInformation.getAndroidOsVersion()};${platformInformation.getAnimalTrackerVersion()}")
                .addHeader("X-AT-InstallationId", logSettingsManager.getInstallationId())
                .addHeader("X-AT-DeviceName", "${Build.MANUFACTURER} | ${Build.DEVICE} | ${Build.MODEL} | ${Build.PRODUCT}")
                .apply {
                    // `Accept-Language` is added only when the platform reports a language that is
                    // non-null and not blank; otherwise the header is left out.
                    platformInformation.getAndroidLanguage()
                            ?.takeIf { !it.isBlank() }
                            ?.also {
                                addHeader("Accept-Language", it)
                            }
                }
}
