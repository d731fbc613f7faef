package com.ixvivik.animaltracker.data.logging

import android.util.Log
import org.slf4j.LoggerFactory
import timber.log.Timber

/**
 * Timber trees of the app
 */
object TimberTrees {

    /**
     * Tree for release builds: hands info, warning and error lines to SLF4J, so they reach the
     * configured logback appenders; verbose and debug lines are dropped.
     */
    class TimberReleaseTree : Timber.Tree() {

        /**
         * VERBOSE and DEBUG are filtered out before log() is called.
         */
        override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.INFO

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // A null tag falls back to a logger named "Timber".
            val logger = LoggerFactory.getLogger(tag ?: "Timber")
            // Any priority above WARN, including ERROR and ASSERT, goes to logger.error.
            when (priority) {
                Log.INFO -> logger.info(message, t)
                Log.WARN -> logger.warn(message, t)
                else -> logger.error(message, t)
            }
        }
    }
}
