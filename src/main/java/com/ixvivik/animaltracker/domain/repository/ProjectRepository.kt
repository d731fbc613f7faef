package com.ixvivik.animaltracker.domain.repository

/**
 * Project repository resolves all available projects and project locations.
 */
interface ProjectRepository {
    /**
     * projectName scopes getLocations to one project.
     */
    fun getProjects(search: String): List<String>

    fun getLocations(projectName: String, search: String): List<String>
}
