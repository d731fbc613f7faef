package com.ixvivik.animaltracker.data.device

import android.content.SharedPreferences
import java.util.UUID
import org.apache.commons.lang3.StringUtils

/**
 * manager for log settings
 * @property sharedPreferences the shared preference manager
 * @constructor
 */
class LogSettingsDefaultManager(private val sharedPreferences: SharedPreferences) : LogSettingsManager {

    companion object {
        // key of the installation id
        val installationIdKey = "installation-id"
    }

    /**
     * the next getInstallationId call creates a fresh id
     */
    override fun resetInstallationId() {
        sharedPreferences.edit().remove(installationIdKey).apply()
    }

    /**
     * returns the id of the current installation
     */
    override fun getInstallationId(): String {
        // "notSet" marks a missing id; an id stored with that exact value would be replaced too
        var id = sharedPreferences.getString(installationIdKey, "notSet")!!
        if (StringUtils.equals(id, "notSet")) {
            // a new random id is stored once and then returned on every later call until reset
            id = UUID.randomUUID()
                     .also { sharedPreferences.edit().putString(installationIdKey, it.toString()).apply() }
                     .toString()
        }
        return id
    }
}
