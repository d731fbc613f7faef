package com.ixvivik.animaltracker.data.device

import android.content.SharedPreferences
import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService
import mu.KotlinLogging

/**
 * service for the to-feature-flag access
 * @property sharedPreferences the shared preference manager
 * @constructor
 */
class FeatureFlagDeviceService(private val sharedPreferences: SharedPreferences) : FeatureFlagService {

    private val logging = KotlinLogging.logger { }

    // key to access all feature flags
    private val featuresKey = "features"

    override fun isActive(feature: FeatureFlagService.AnimaltrackerFeature): Boolean {
        return all.contains(feature)
    }

    /**
     * nothing to load, since every read goes straight to the shared preferences
     */
    override fun restore() {
    }

    override fun evict() {
        sharedPreferences.edit().remove(featuresKey).apply()
        logging.info { "evicted feature-flag service" }
    }

    override fun activate(features: Set<FeatureFlagService.AnimaltrackerFeature>) {
        // stores enum names, not ordinals, so reordering the enum keeps stored flags valid; the
        // given set replaces any earlier one
        sharedPreferences.edit().putStringSet(featuresKey, features.map { it.name }.toSet()).apply()
        // all reads back through the preferences, so this logs the flags as they now resolve
        logging.info { "these feature-flags are now active: $all" }
    }

    /**
     * returns all activated feature flags
     */
    override val all: Set<FeatureFlagService.AnimaltrackerFeature> get() {
        // names with no matching enum constant are dropped, so a stored flag that was later
        // removed is treated as inactive; an absent key yields an empty set
        return sharedPreferences.getStringSet(featuresKey, setOf<String>())
                                ?.mapNotNull { featureName ->
                                    FeatureFlagService.AnimaltrackerFeature.values().firstOrNull { it.name == featureName }
                                }
                                ?.toSet()
               ?: setOf()
    }
}
