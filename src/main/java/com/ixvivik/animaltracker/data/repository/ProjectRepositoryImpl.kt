/*
 * Answers project and location lookups from an in-memory store filtered by a search string,
 * returning names only.
 */
package com.ixvivik.animaltracker.data.repository

import com.ixvivik.animaltracker.data.repository.datastore.InMemoryProjectDataStore
import com.ixvivik.animaltracker.domain.repository.ProjectRepository

import javax.inject.Inject

class ProjectRepositoryImpl @Inject constructor(
        private val projectDataStore: InMemoryProjectDataStore
) : ProjectRepository {

    override fun getProjects(search: String): List<String> {
        return projectDataStore.getProjects(search)
                .map { it.name }
                .toList()
    }

    /**
     * Locations are looked up within the given project name, then filtered by the search string.
     */
    override fun getLocations(projectName: String, search: String): List<String> {
        return projectDataStore.getLocations(projectName, search)
                .map { it.name }
                .toList()
    }
}
