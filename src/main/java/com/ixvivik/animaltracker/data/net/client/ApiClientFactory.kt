/*
 * Builds the OkHttpClient used for API calls, with TLS 1.2 setup on old devices, fixed timeouts, a
 * 50 MiB disk cache, a logging network interceptor and the ForceCacheIfOfflineInterceptor,
 * CorrelationIdInterceptor, AccessTokenInterceptor and RequestHeaderInterceptor. A 401 reply goes
 * to the TokenAuthenticator, which can refresh the token and retry.
 */
package com.ixvivik.animaltracker.data.net.client

import android.content.Context
import com.ixvivik.animaltracker.data.device.LogSettingsManager
import com.ixvivik.animaltracker.data.net.connection.CorrelationIdInterceptor
import com.ixvivik.animaltracker.data.net.connection.PlatformInformation
import com.ixvivik.animaltracker.data.net.connection.TokenManager
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class ApiClientFactory(private val context: Context,
                       private val platformInformation: PlatformInformation,
                       private val logSettingsManager: LogSettingsManager,
                       cacheDir: File,
                       tlsV12: TlsV1_2,
                       tokenManager: TokenManager,
                       tokenAuthenticator: TokenAuthenticator,
                       val baseUrl: HttpUrl) {

    companion object {
        private val CACHE_SIZE_IN_BYTE = 50L * 1024L * 1024L // 50 MiB

        /**
         * TokenAuthenticator also uses this for its refresh client, so both clients log the same
         * way. BASIC level logs only request and response lines, not headers or bodies.
         */
        fun loggingInterceptor(): HttpLoggingInterceptor {
            return HttpLoggingInterceptor(OkHttpLogger()).apply {
                level = HttpLoggingInterceptor.Level.BASIC
            }
        }
    }


    /**
     * Application interceptors run in the order they are added, so the access token is set before
     * RequestHeaderInterceptor adds the rest. The logging interceptor is a network interceptor, so
     * it sees the final request and never logs cache hits.
     */
    val client: OkHttpClient = OkHttpClient.Builder()
        .apply { tlsV12.enableTls12OnPreLollipop(this) }
        .connectTimeout(30L, TimeUnit.SECONDS)
        .writeTimeout(60L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .cache(Cache(cacheDir, CACHE_SIZE_IN_BYTE))
        .addNetworkInterceptor(loggingInterceptor())
        .addInterceptor(ForceCacheIfOfflineInterceptor(context))
        .addInterceptor(CorrelationIdInterceptor())
        .addInterceptor(AccessTokenInterceptor(tokenManager))
        .addInterceptor(RequestHeaderInterceptor(platformInformation, logSettingsManager))
        .authenticator(tokenAuthenticator) // For OkHttp responses refreshing an token is handled in this Authenticator.
        .build()
}
