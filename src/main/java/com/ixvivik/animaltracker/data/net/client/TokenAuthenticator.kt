/*
 * Handles 401 responses by refreshing the access token and retrying the request once with the new
 * token. authenticate first drops requests that were already retried or never carried a Bearer
 * token. Then, holding a lock on this instance, it either reuses a token another thread has
 * already refreshed or calls refreshAccessToken. That method posts the refresh token to the
 * authenticate endpoint, stores the returned tokens on success and clears them on a 4xx.
 */
package com.ixvivik.animaltracker.data.net.client

import com.ixvivik.animaltracker.data.device.LogSettingsManager
import com.ixvivik.animaltracker.data.net.connection.CorrelationIdInterceptor
import com.ixvivik.animaltracker.data.net.connection.PlatformInformation
import com.ixvivik.animaltracker.data.net.connection.TokenManager
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route
import org.slf4j.LoggerFactory

class TokenAuthenticator(private val tokenManager: TokenManager,
                         private val logSettingsManager: LogSettingsManager,
                         private val platformInformation: PlatformInformation,
                         private val tlsV12: TlsV1_2,
                         private val baseUrl: HttpUrl) : Authenticator {

    private val logger = LoggerFactory.getLogger(TokenAuthenticator::class.java)

    /**
     * Returning null makes OkHttp hand the 401 to the caller, while a returned Request is sent in
     * place of the failed one.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // Retry Authorization only once.
        if (getResponseCount(response) > 1) {
            return null
        }

        val accessToken = tokenManager.getAccessToken()
        // In case we have no accessToken and unauthorized is returned, we have an "Unauthorized" request.
        if (!isRequestWithAccessToken(response) || accessToken == null) {
            return null
        }

        // The token read before the lock lets a thread that waited here see that another thread
        // already replaced it, so it skips a second refresh.
        synchronized(this) {
            val newAccessToken = tokenManager.getAccessToken()

            // Access token is refreshed in another thread.
            if (accessToken != newAccessToken) {
                return newRequestWithAccessToken(response.request, newAccessToken)
            }

            // Need to refresh an access token
            if (!refreshAccessToken()) {
                return null
            }

            val updatedAccessToken = tokenManager.getAccessToken()
            return newRequestWithAccessToken(response.request, updatedAccessToken)
        }
    }

    private fun isRequestWithAccessToken(response: Response): Boolean {
        val header = response.request.header("Authorization")
        return (header != null && header.startsWith("Bearer"))
    }

    private fun newRequestWithAccessToken(request: Request, accessToken: String): Request {
        return request.newBuilder()
                .header("Authorization", "Bearer $accessToken")
                .build()
    }

    /**
     * This walks the priorResponse links and counts the response itself, so a first 401 counts 1
     * and a 401 after one retry counts 2, which authenticate rejects.
     */
    private fun getResponseCount(response: Response): Int = generateSequence(response) {
        it.priorResponse
    }.count()

    private fun refreshAccessToken(): Boolean {
        val refreshUrl = baseUrl.newBuilder()
                .addPathSegment("v1")
                .addPathSegment("users")
                .addPathSegment("authenticate")
                .build()

        val requestBuilder = Request.Builder()
                .url(refreshUrl)
                .addHeader("Authorization", "Bearer ${tokenManager.getRefreshToken()}")
                .addHeader("X-AT-InstallationId", logSettingsManager.getInstallationId())
                .addHeader("X-AT-Application", platformInformation.getFullAppVersionIdentifier())
                .post("".toRequestBody("application/json".toMediaType()))

        // This client has no authenticator, so a 401 on the refresh call cannot re-enter
        // authenticate while the lock is held.
        val okHttpBuilder = OkHttpClient.Builder()
        tlsV12.enableTls12OnPreLollipop(okHttpBuilder)
        okHttpBuilder
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .addNetworkInterceptor(ApiClientFactory.loggingInterceptor())
                .addInterceptor(CorrelationIdInterceptor())

        // The call runs synchronously while the lock is held, and use closes the response on every
        // path. A network failure throws out of authenticate.
        okHttpBuilder.build().newCall(requestBuilder.build()).execute()
                .use { tokenResponse ->
                    if (tokenResponse.isSuccessful) {
                        val body = tokenResponse.body
                        if (body != null) {
                            tokenManager.storeTokens(body.string())
                            return true
                        } else {
                            logger.warn("Did not received any content during token refresh! $tokenResponse")
                        }
                    } else if (tokenResponse.code / 100 == 4) {
                        tokenManager.removeTokens()
                    } else {
                        logger.warn("Could not refresh the token! $tokenResponse")
                    }
                }

        return false
    }
}
