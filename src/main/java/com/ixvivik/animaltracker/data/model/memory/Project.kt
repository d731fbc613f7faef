package com.ixvivik.animaltracker.data.model.memory

/**
 * Container for a named set of locations
 */
data class Project(
    val name: String,
    val locations: List<Location>
)
