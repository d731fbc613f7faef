/*
 * Adds client headers to every request: JSON accept type, screen density bucket, app version,
 * language, installation id and a device description built from Build fields joined with " | ".
 */
package com.ixvivik.animaltracker.data.net.client

import android.os.Build
import com.ixvivik.animaltracker.data.device.LogSettingsManager
import com.ixvivik.animaltracker.data.net.connection.PlatformInformation
import okhttp3.Interceptor
import okhttp3.Response

class RequestHeaderInterceptor(private val platformInformation: PlatformInformation,
                               private val logSettingsManager: LogSettingsManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so if a request already carries one of these
        // names, both values are sent.
        val request = chain.request()
                .newBuilder()
                .addHeader("Accept", "application/json; charset=utf-8")
                .addHeader("X-AT-DensityBucket", platformInformation.getDensity().toString())
                .addHeader("X-AT-Application", platformInformation.getFullAppVersionIdentifier())
                .addHeader("Accept-Language", platformInformation.getAndroidLanguage())
                .addHeader("X-AT-InstallationId", logSettingsManager.getInstallationId())
                .addHeader("X-AT-DeviceName", "${Build.MANUFACTURER} | ${Build.DEVICE} | ${Build.MODEL} | ${Build.PRODUCT}")
                .build()
        return chain.proceed(request)
    }
}
