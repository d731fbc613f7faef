/*
 * Forwards each OkHttp logging line to an SLF4J logger at debug level, so its output follows the
 * logging configuration.
 */
package com.ixvivik.animaltracker.data.net.client

import okhttp3.logging.HttpLoggingInterceptor
import org.slf4j.LoggerFactory

class OkHttpLogger : HttpLoggingInterceptor.Logger {

    val OK_HTTP_LOG = LoggerFactory.getLogger(OkHttpLogger::class.java)

    override fun log(message: String) {
        OK_HTTP_LOG.debug(message)
    }

}
