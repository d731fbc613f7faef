package com.ixvivik.animaltracker.domain.repository

import com.ixvivik.animaltracker.domain.model.AppSettings

/**
 * Interface for a repository which is responsible to hold the app's settings
 */
interface AppSettingRepository {

  /**
   * Get settings
   *
   * @return the current settings stored
   */
  fun getSettings(): AppSettings

  fun setSettings(settings: AppSettings)

  /**
   * Evicts the settings. It will be reloaded on the next usage.
   */
  fun evict()

}
