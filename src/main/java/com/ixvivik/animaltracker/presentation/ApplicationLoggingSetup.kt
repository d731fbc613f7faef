/*
 * Wires up the app's logging at startup. setup() plants the supplied Timber tree, reconfigures
 * Logback with forceLogbackSetup set, then writes one info message through each of five logging
 * APIs so that each path's output can be compared.
 */
package com.ixvivik.animaltracker.presentation

import com.ixvivik.animaltracker.data.logging.LogSystemIdentifierProvider
import com.ixvivik.animaltracker.data.logging.LogbackConfiguration
import mu.KotlinLogging
import org.slf4j.LoggerFactory
import timber.log.Timber

/**
 * Set up application logging.
 */
class ApplicationLoggingSetup(private val logSystemIdentifierProvider: LogSystemIdentifierProvider,
                               private val logbackConfiguration: LogbackConfiguration,
                               private val timberTree: Timber.Tree) {

    /**
     * All three loggers are created when the object is constructed, before setup() runs.
     */
    private val javaUtilLogger = java.util.logging.Logger.getLogger(javaClass.name)
    private var slf4jLogger: org.slf4j.Logger = LoggerFactory.getLogger(this::class.java)
    private val kotlinLogging = KotlinLogging.logger {}

    fun setup() {
        // setup timber
        Timber.plant(timberTree)

        // setup logback
        logbackConfiguration.configureLogbackWithLastLevel(forceLogbackSetup = true)

        // These test lines run only after the tree is planted and Logback is configured, so the
        // Timber message reaches timberTree.
        javaUtilLogger.info("logs directly to java.util")
        slf4jLogger.info("logs directly to SLF4J")
        android.util.Log.i(logSystemIdentifierProvider.logIdentifier, "android.util.Log can not be bridged to SLF4J")
        timber.log.Timber.i("will be bridged to SLF4J via timber-tree")
        kotlinLogging.info("logs directly to kotlin-logger")
    }

}
