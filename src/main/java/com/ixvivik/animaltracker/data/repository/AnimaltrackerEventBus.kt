package com.ixvivik.animaltracker.data.repository

/**
 * Publishes any object as an event; AppSettingRepositoryImpl posts settings changes through it.
 */
interface AnimaltrackerEventBus {

    fun post(event: Any)

}
