package com.ixvivik.animaltracker.data.model.memory

/**
 * A named location of a project
 */
data class Location(
    val name: String
)
