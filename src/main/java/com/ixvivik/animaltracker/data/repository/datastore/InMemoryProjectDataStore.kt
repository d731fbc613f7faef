/*
 * Serves two hard-coded projects and their locations from memory, filtered by free-text search.
 * getProjects finds projects by name terms; getLocations then takes one exact project name, as
 * getProjects returns it, and filters that project's locations with the same term matching.
 */
package com.ixvivik.animaltracker.data.repository.datastore

import com.ixvivik.animaltracker.data.model.memory.Location
import com.ixvivik.animaltracker.data.model.memory.Project

class InMemoryProjectDataStore {

    private val icarusGlobalThrushProject = Project(
        name = "ICARUS Global Thrush Project",
        locations = listOf(
            Location("AU Neusiedler See"),
            Location("BY Minsk"),
            Location("ES Catalonia"),
            Location("CHN Beijing"),
            Location("CZ Central Bohemia / Southern Moravia"),
            Location("DK Blavand"),
            Location("DK Skagen"),
            Location("NO Christianso"),
            Location("FI Lammi Biological Station"),
            Location("FI Hanko Bird Observatory"),
            Location("FR Bollene"),
            Location("DE Helgoland"),
            Location("DE Greifswalder Oie"),
            Location("DE Bodanrueck"),
            Location("DE Lisdorf"),
            Location("IT Progetto Alpi"),
            Location("LV Central Latvia"),
            Location("LU Schlammwiss"),
            Location("LU Schifflange-Brill"),
            Location("NO Lista Bird Observatory"),
            Location("PL Gugny"),
            Location("PL Gdansk"),
            Location("PL Carpatica"),
            Location("RU Rybachy"),
            Location("RU South of Moscow"),
            Location("RU Ladoga Ornithological Station"),
            Location("SE Ottenby"),
            Location("SE Falsterbo"),
            Location("CH Jura"),
            Location("GB Cambs")
        )
    )

    /**
     * Some of these location names also appear in the first project; they are separate Location
     * objects, and each project's list is searched on its own.
     */
    private val eboMpiab = Project(
        name = "EBO MPIAB",
        locations = listOf(
            Location("FR Bollene"),
            Location("DE Bodanrueck"),
            Location("PL Gugny"),
            Location("FR Le Thor"),
            Location("DE Hoeri")
        )
    )

    /**
     * Search results keep this order.
     */
    private val projects: List<Project> = listOf(icarusGlobalThrushProject, eboMpiab)

    /**
     * A project is kept only if its name contains every space-separated term, ignoring case; an
     * empty search matches every project.
     */
    fun getProjects(search: String): List<Project> =
        search.split(" ").let { searchTerms ->
            projects.filter { project ->
                searchTerms.all { searchTerm -> project.name.contains(searchTerm, ignoreCase = true) }
            }
        }

    fun getLocations(projectName: String, search: String): List<Location> {
        val searchTerms = search.split(" ")
        // The project name must match exactly and case-sensitively, and an unknown name gives an
        // empty list rather than null. E.g. "EBO MPIAB" with search "de" returns only the two DE
        // locations.
        return projects.firstOrNull { project -> project.name == projectName }?.locations?.filter { location ->
            searchTerms.all { searchTerm -> location.name.contains(searchTerm, ignoreCase = true) }
        } ?: emptyList()
    }

}
