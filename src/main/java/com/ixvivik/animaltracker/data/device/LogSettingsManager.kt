package com.ixvivik.animaltracker.data.device

/**
 * access to the per-installation id that identifies this install in logs
 */
interface LogSettingsManager {
    /**
     * returns the id of the current installation
     */
    fun getInstallationId(): String

    /**
     * resets the id of the current installation
     */
    fun resetInstallationId()
}
