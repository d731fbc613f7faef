package com.ixvivik.animaltracker.data.net.client

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Without a network connection the request is answered from the HTTP cache only, so responses
 * cached earlier stay readable offline; an uncached request then fails with 504.
 */
class ForceCacheIfOfflineInterceptor(private val context: Context) : Interceptor {

    /**
     * When online the request goes out unchanged, so the normal cache headers decide whether the
     * network is used.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return if (isOnline()) {
            chain.proceed(chain.request())
        } else {
            val request = chain.request().newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
            chain.proceed(request)
        }
    }

    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean {
        // A missing connectivity service or no active network both count as offline.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }
}
