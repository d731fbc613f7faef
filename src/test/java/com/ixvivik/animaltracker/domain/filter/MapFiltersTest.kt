/*
 * Checks the map filters by applying each one to small lists of animals made with the builders,
 * then compares the ids that remain, in order. The cases cover favorites, species, communication
 * status, show-all, and a null input. The last test checks how a communication status is derived
 * from the last-seen timestamp, including when that timestamp is null.
 */
package com.ixvivik.animaltracker.domain.filter

import com.ixvivik.animaltracker.domain.model.AnimalCommunicationStatus
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.domain.model.FilterType
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.OffsetDateTime

class MapFiltersTest {

    /**
     * The name and Latin name simply repeat the id. The species filter is given ids only.
     */
    private fun specie(id: String) = SpecieDomainModel.builder()
        .setId(id).setName(id).setLatinName(id).setContentUrl("c").setProtectedSpecie(false).setPublicAnimalCount(1L)
        .build()

    /**
     * By default an animal has no species, is not a favorite and has no communication status.
     */
    private fun animal(id: String,
                       specieId: String? = null,
                       favorite: Boolean = false,
                       status: AnimalCommunicationStatus? = null) = AnimalDomainModel.builder()
        .setId(id).setName(id).setContentUrl("c")
        .setSpecie(specieId?.let { specie(it) })
        .setAnimalCommunicationStatus(status)
        .setPrivateAnimal(false).setHighlighted(false).setFavorite(favorite)
        .build()

    private fun ids(animals: Collection<AnimalDomainModel>) = animals.map { it.id }

    @Test
    fun favoritesFilterKeepsOnlyFavorites() {
        val result = FavoritesMapFilter().apply(listOf(animal("a", favorite = true), animal("b")))
        assertEquals(listOf("a"), ids(result))
    }

    @Test
    fun speciesFilterKeepsSelectedSpeciesAndDropsAnimalsWithoutSpecies() {
        val result = SpeciesMapFilter(setOf("fox"))
            .apply(listOf(animal("a", "fox"), animal("b", "owl"), animal("c")))
        // Animal c has no species at all and is dropped, not kept.
        assertEquals(listOf("a"), ids(result))
    }

    @Test
    fun communicationStatusFilterFollowsSelectedType() {
        val animals = listOf(
            animal("a", status = AnimalCommunicationStatus.ACTIVE),
            animal("i", status = AnimalCommunicationStatus.INACTIVE),
            animal("l", status = AnimalCommunicationStatus.LOST))

        // The three filter types nest: ACTIVE keeps a, ACTIVE_OR_INACTIVE adds i, and ALL adds l,
        // each keeping the input order.
        assertEquals(listOf("a"), ids(AnimalCommunicationStatusMapFilter(FilterType.COMMUNICATION_STATUS_ACTIVE).apply(animals)))
        assertEquals(listOf("a", "i"), ids(AnimalCommunicationStatusMapFilter(FilterType.COMMUNICATION_STATUS_ACTIVE_OR_INACTIVE).apply(animals)))
        assertEquals(listOf("a", "i", "l"), ids(AnimalCommunicationStatusMapFilter(FilterType.COMMUNICATION_STATUS_ALL).apply(animals)))
    }

    @Test
    fun showAllKeepsEverythingAndEveryFilterTurnsNullIntoEmpty() {
        assertEquals(listOf("a", "b"), ids(ShowAllAnimalsMapFilter().apply(listOf(animal("a"), animal("b")))))

        // Every filter is expected to return an empty collection, not null, for a null input.
        listOf(FavoritesMapFilter(), SpeciesMapFilter(setOf("fox")), ShowAllAnimalsMapFilter(),
            AnimalCommunicationStatusMapFilter(FilterType.COMMUNICATION_STATUS_ACTIVE))
            .forEach { assertTrue(it.apply(null).isEmpty()) }
    }

    @Test
    fun communicationStatusIsJudgedByLastSeenTimestamp() {
        val now = OffsetDateTime.now()
        // The test expects 1 day to be ACTIVE, 10 days INACTIVE, and 60 days or no timestamp LOST.
        assertEquals(AnimalCommunicationStatus.ACTIVE, AnimalCommunicationStatus.fromLastSeenTimestamp(now.minusDays(1)))
        assertEquals(AnimalCommunicationStatus.INACTIVE, AnimalCommunicationStatus.fromLastSeenTimestamp(now.minusDays(10)))
        assertEquals(AnimalCommunicationStatus.LOST, AnimalCommunicationStatus.fromLastSeenTimestamp(now.minusDays(60)))
        assertEquals(AnimalCommunicationStatus.LOST, AnimalCommunicationStatus.fromLastSeenTimestamp(null))
    }
}
