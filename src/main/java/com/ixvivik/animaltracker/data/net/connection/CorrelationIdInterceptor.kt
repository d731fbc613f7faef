/*
 * Tags each outgoing OkHttp request with an X-Request-Id header that holds a fresh UUID. When the
 * MDC has a correlation-id, the UUID is prefixed with it, and log-id holds the combined id during
 * the call.
 */
package com.ixvivik.animaltracker.data.net.connection

import okhttp3.Interceptor
import okhttp3.Response
import org.apache.commons.lang3.StringUtils
import org.slf4j.MDC
import java.util.UUID

class CorrelationIdInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var requestId = UUID.randomUUID().toString()

        val correlationId = MDC.get("correlation-id")
        if (StringUtils.isNotEmpty(correlationId)) {
            val stringBuilder = StringBuilder(correlationId)
            // A correlation id abc yields abc-- plus the UUID.
            requestId = stringBuilder.append("--").append(requestId).toString()
            MDC.put("log-id", requestId)
        }

        val newRequest = chain.request().newBuilder()
            .addHeader("X-Request-Id", requestId)
            .build()

        val response = chain.proceed(newRequest)

        // After the response, log-id reverts to correlation-id, or is removed when that is blank.
        if (StringUtils.isNotBlank(MDC.get("log-id"))) {
            if (StringUtils.isNotBlank(MDC.get("correlation-id"))) {
                MDC.put("log-id", MDC.get("correlation-id"))
            } else {
                MDC.remove("log-id")
            }
        }

        return response
    }
}
