/*
 * Asks Google Play services to install or update the device's security provider and reports
 * failures without rethrowing them. A repairable problem posts a notification prompting the user
 * and logs a warning, while missing Play services only logs an error.
 */
package com.ixvivik.animaltracker.data.net.connection.sslsocket

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class UpdateAndroidSecurityProvider {

    private val logger: Logger = LoggerFactory.getLogger(UpdateAndroidSecurityProvider::class.java)

    fun updateIfNeeded(context: Context) {
        try {
            // Only the two Play services exceptions below are caught; any other exception reaches
            // the caller.
            ProviderInstaller.installIfNeeded(context)
        } catch (repairableException: GooglePlayServicesRepairableException) {
            // Indicates that Google Play services is out of date, disabled, etc.
            GoogleApiAvailability.getInstance().showErrorNotification(context, repairableException.connectionStatusCode)
            logger.warn("Google Play Services is out of date. Asking user to update it..")
        } catch (notAvailable: GooglePlayServicesNotAvailableException) {
            // Indicates a non-recoverable error; the ProviderInstaller can't fix this.
            logger.error("Google Play Services not available on this device.")
        }
    }
}
