package com.ixvivik.animaltracker.domain.model.events

/**
 * Model for change events of [com.ixvivik.animaltracker.domain.model.AppSettings]
 */
class AppSettingsChangeEvent
