package com.ixvivik.animaltracker.data.di.koin

/**
 * Names the data layer's Koin definitions share with the app.
 */
object AppContract {

    /**
     * Name of the shared preferences file of the data layer.
     */
    const val SHARED_PREFERENCES_KEY = "animaltracker_preferences"
}
