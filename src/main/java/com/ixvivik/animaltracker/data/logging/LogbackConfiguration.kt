/*
 * Builds the Logback setup at runtime. The root logger gets an asynchronous wrapper around a TLS
 * syslog appender for remote logs, plus a Logcat appender. Both public entry points go through
 * configureLogbackInternal: one resets to WARN, the other reapplies the level saved by the
 * previous setup. That method rebuilds only when forced or when the level changes, and it writes
 * the chosen level back to SharedPreferences for the next configureLogbackWithLastLevel call.
 */
package com.ixvivik.animaltracker.data.logging

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import ch.qos.logback.classic.AsyncAppender
import ch.qos.logback.classic.Level
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.PatternLayout
import ch.qos.logback.classic.android.LogcatAppender
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import com.ixvivik.animaltracker.data.device.LogSettingsManager
import com.papertrailapp.logback.Syslog4jAppender
import org.apache.commons.lang3.StringUtils
import org.productivity.java.syslog4j.impl.net.tcp.ssl.SSLTCPNetSyslogConfig
import org.slf4j.LoggerFactory
import java.util.Locale

class LogbackConfiguration(
    private val mContext: Context,
    private val mSharedPreferences: SharedPreferences,
    private val mLogSettingsManager: LogSettingsManager,
    private val mLogSystemIdentifierProvider: LogSystemIdentifierProvider
) {

    /**
     * Read from LogSettingsManager on every access, so each rebuild puts the current installation
     * id into the remote pattern.
     */
    private val installationId: String
        get() = mLogSettingsManager.getInstallationId()

    /**
     * Forces a rebuild at WARN and saves WARN as the last level, whatever was stored before.
     */
    fun resetLogbackWithDefaults() {
        val defaultLevel = Level.WARN

        configureLogbackInternal(defaultLevel, true)
    }

    /**
     * Reapplies the saved level; with forceLogbackSetup false, nothing happens when the root
     * logger already runs at that level.
     */
    fun configureLogbackWithLastLevel(forceLogbackSetup: Boolean) {
        configureLogback(lastLogLevel, forceLogbackSetup)
    }

    private fun configureLogback(rootLogLevel: String?, forceLogbackSetup: Boolean) {
        configureLogbackInternal(transformLogLevel(rootLogLevel), forceLogbackSetup)
    }

    private fun configureLogbackInternal(rootLogLevel: Level, forceLogbackSetup: Boolean) {
        val logger = LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME) as ch.qos.logback.classic.Logger
        // Skipping when the level matches keeps repeated calls from tearing down and re-creating
        // both appenders.
        if (forceLogbackSetup || logger.level != rootLogLevel) {
            val context = LoggerFactory.getILoggerFactory() as LoggerContext
            // Stopping the context resets it, which detaches and stops the old appenders, so the
            // two added next replace them instead of duplicating every line.
            context.stop()

            logger.addAppender(asyncAppender(context, installationId))
            logger.addAppender(logcatAppender(context))

            // Set after stop, because the reset restores the root logger's default level.
            logger.level = rootLogLevel

            // Companion.lastLogLevel is the preference key; the unqualified name would resolve to
            // the instance property that reads the stored value.
            mSharedPreferences.edit().putString(Companion.lastLogLevel, rootLogLevel.toString())
                .apply()
            // Logged at ERROR so it passes every root level that transformLogLevel can produce.
            LoggerFactory.getLogger(LogbackConfiguration::class.java)
                .error("[NOT AN ERROR] initialized logback on LEVEL '{}'", rootLogLevel)
        }
    }

    // The system property "animaltracker.syslogHost" points the remote log at another host (tests: this machine).
    private fun papertrailAppender(
        lc: LoggerContext,
        installationId: String
    ): Syslog4jAppender<ILoggingEvent> {
        val syslogAppender = Syslog4jAppender<ILoggingEvent>()
        syslogAppender.context = lc
        val patternLayout = PatternLayout()
        patternLayout.context = lc
        // closing parentheses in the device model would otherwise end a pattern group
        patternLayout.pattern = ("%d{MMM dd HH:mm:ss} " + mLogSystemIdentifierProvider.logIdentifier + " "
                + installationId
                + ": v11106 "
                + StringUtils.replace(Build.MODEL, ")", "\\)")
                + " [%X{" + logIdKey + "}]> %-5level [%thread] %logger{35} %m%n%xEx")
        // Starting the layout parses the pattern; %X{log-id} prints the MDC value stored under
        // logIdKey, or nothing when that key is unset.
        patternLayout.start()
        syslogAppender.layout = patternLayout
        val config =
            SSLTCPNetSyslogConfig(System.getProperty("animaltracker.syslogHost", "logs3.papertrailapp.com"), 20873)
        // Each line already starts with its own timestamp and identifiers from the layout, so the
        // local name and timestamp are not added here.
        config.isSendLocalName = false
        config.isSendLocalTimestamp = false
        config.maxMessageLength = 128_000
        syslogAppender.syslogConfig = config
        syslogAppender.start()
        return syslogAppender
    }

    /**
     * Queues events and hands them to the syslog appender on a worker thread rather than the
     * caller's; the child is started before the wrapper.
     */
    private fun asyncAppender(lc: LoggerContext, deviceIdentifier: String): AsyncAppender {
        val asyncAppender = AsyncAppender()
        asyncAppender.context = lc
        asyncAppender.name = "async-appender"
        asyncAppender.addAppender(papertrailAppender(lc, deviceIdentifier))
        asyncAppender.start()
        return asyncAppender
    }

    /**
     * Logcat tag is the logger name abbreviated to about 12 characters; the message is prefixed
     * with the thread name padded to 26 characters.
     */
    private fun logcatAppender(lc: LoggerContext): LogcatAppender {
        val encoder = PatternLayoutEncoder()
        encoder.context = lc
        encoder.pattern = "[%-26thread] %msg"
        encoder.start()

        val tagEncoder = PatternLayoutEncoder()
        tagEncoder.context = lc
        tagEncoder.pattern = "%logger{12}"
        tagEncoder.start()

        val logcatAppender = LogcatAppender()
        logcatAppender.context = lc
        logcatAppender.tagEncoder = tagEncoder
        logcatAppender.encoder = encoder
        logcatAppender.name = "logcat-appender"
        logcatAppender.start()

        return logcatAppender
    }

    /**
     * Case-insensitive under the root locale, and null or unknown names fall back to WARN: "debug"
     * gives DEBUG, "verbose" gives WARN.
     */
    private fun transformLogLevel(logLevel: String?): Level {
        return when (logLevel?.toUpperCase(Locale.ROOT)) {
            "WARN" -> Level.WARN
            "INFO" -> Level.INFO
            "TRACE" -> Level.TRACE
            "DEBUG" -> Level.DEBUG
            "ERROR" -> Level.ERROR
            else -> Level.WARN
        }
    }

    /**
     * Returns "WARN" when no level has been saved yet.
     */
    val lastLogLevel: String?
        get() = mSharedPreferences.getString(Companion.lastLogLevel, "WARN")

    companion object {
        const val correlationIdKey = "correlation-id"
        const val logIdKey = "log-id"

        const val lastLogLevel = "last-log-level"
    }

}
