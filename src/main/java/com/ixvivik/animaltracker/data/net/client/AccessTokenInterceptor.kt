/*
 * Attaches the stored access token as a Bearer Authorization header to each outgoing request.
 */
package com.ixvivik.animaltracker.data.net.client

import com.ixvivik.animaltracker.data.net.connection.TokenManager
import okhttp3.Interceptor
import okhttp3.Response

class AccessTokenInterceptor(private val tokenManager: TokenManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = tokenManager.accessToken
        // A null or empty token sends the original request unchanged, so no blank Authorization
        // header goes out.
        return if (accessToken.isNullOrEmpty()) {
            chain.proceed(chain.request())
        } else {
            val request = chain.request().newBuilder()
                .addHeader("Authorization", "Bearer $accessToken")
                .build()
            chain.proceed(request)
        }
    }
}
