package com.ixvivik.animaltracker.data.model.memory

/**
 * A tag manufacturer, known by its name
 */
data class Manufacturer(
    val name: String
)
