/*
 * Keeps app settings in the "repository" SharedPreferences file, which now holds a single boolean,
 * and rebuilds an AppSettings from it on every read. setSettings writes only when the new settings
 * differ from the stored ones. In that case it also evicts the data store cache and posts an
 * AppSettingsChangeEvent. evict removes the key, so later reads fall back to the default.
 */
package com.ixvivik.animaltracker.data.repository

import android.content.Context
import com.ixvivik.animaltracker.data.repository.datastore.DataStoreFactory
import com.ixvivik.animaltracker.domain.model.AppSettings
import com.ixvivik.animaltracker.domain.model.events.AppSettingsChangeEvent
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository

class AppSettingRepositoryImpl(private val context: Context,
                               private val dataStoreFactory: DataStoreFactory,
                               private val eventBus: AnimaltrackerEventBus)
    : AppSettingRepository {

    private val APP_SETTINGS_SHOW_ONLY_PRIVATE_ANIMALS_KEY = "app_settings_show_only_private_animals"

    override fun getSettings(): AppSettings {
        // Reads with a default of false, so a fresh install or an evicted key reports
        // showOnlyPrivateAnimals as false.
        val sharedPreferences = context.getSharedPreferences("repository", Context.MODE_PRIVATE)
        return AppSettings.builder()
                .showOnlyPrivateAnimals(sharedPreferences.getBoolean(APP_SETTINGS_SHOW_ONLY_PRIVATE_ANIMALS_KEY, false))
                .build()
    }

    override fun setSettings(settings: AppSettings) {
        val storedSettings = getSettings()
        // Equal settings skip the cache eviction, the write and the event entirely.
        if (storedSettings != settings) {

            dataStoreFactory.evictCache(false)

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a getSettings call right after this sees the new value.
            context.getSharedPreferences("repository", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(APP_SETTINGS_SHOW_ONLY_PRIVATE_ANIMALS_KEY, settings.showOnlyPrivateAnimals())
                    .apply()

            // Posted last, after the new value is already in memory, so listeners that read
            // settings in response get the changed value.
            eventBus.post(AppSettingsChangeEvent())
        }
    }

    override fun evict() {
        context.getSharedPreferences("repository", Context.MODE_PRIVATE)
                .edit()
                .remove(APP_SETTINGS_SHOW_ONLY_PRIVATE_ANIMALS_KEY)
                .apply()
    }
}
