package com.ixvivik.animaltracker.presentation.logging

import com.ixvivik.animaltracker.data.logging.LogSystemIdentifierProvider

/**
 * [LogSystemIdentifierProvider] implementation for animal tracker.
 * Returns a constant log identifier.
 */
class AnimalTrackerLogSystemIdentifierProvider : LogSystemIdentifierProvider {

    /**
     * The same constant is returned on every read, so every log entry from this app carries one
     * identifier.
     */
    override val logIdentifier: String
        get() = "animaltracker-android"
}
