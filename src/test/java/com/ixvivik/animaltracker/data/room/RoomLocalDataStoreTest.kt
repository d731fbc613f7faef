/*
 * Saves animals and places through RoomLocalDataStoreImpl into an in-memory AppDatabase and reads
 * them back through the same store and its DAOs. The first test checks that species, last
 * location, images and flags survive a round trip. It then checks that removing animals also
 * removes a species no remaining animal uses. The second test checks that a place, including its
 * set of animal ids, comes back equal to what was saved.
 */
package com.ixvivik.animaltracker.data.room

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ixvivik.animaltracker.data.room.database.AppDatabase
import com.ixvivik.animaltracker.data.room.datastore.RoomLocalDataStoreImpl
import com.ixvivik.animaltracker.data.room.mapper.AnimalImageRoomMapper
import com.ixvivik.animaltracker.data.room.mapper.AnimalRoomMapper
import com.ixvivik.animaltracker.data.room.mapper.LocationRoomMapper
import com.ixvivik.animaltracker.data.room.mapper.PlaceRoomMapper
import com.ixvivik.animaltracker.data.room.mapper.SpecieRoomMapper
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.domain.model.AnimalImageDomainModel
import com.ixvivik.animaltracker.domain.model.LocationDomainModel
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.OffsetDateTime

/**
 * Stores animals and places through the Room data store and reads them back through the real
 * DAOs, as the map's synchronization does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomLocalDataStoreTest {

    /**
     * The database lives in memory and allows main-thread queries, so the test can call the DAOs
     * directly. JUnit builds a new instance for each test method, so each test gets an empty
     * database.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val store = RoomLocalDataStoreImpl(
        db,
        AnimalRoomMapper(LocationRoomMapper(), SpecieRoomMapper(), AnimalImageRoomMapper()),
        PlaceRoomMapper()
    )

    /**
     * A public animal count of 2 is stored with the species.
     */
    private val stork = SpecieDomainModel.builder()
        .setId("s1").setName("Stork").setLatinName("Ciconia ciconia").setContentUrl("https://x/s1")
        .setProtectedSpecie(true).setPublicAnimalCount(2L).build()

    /**
     * The timestamp carries an explicit offset, and 47.5 is exact in floating point, so both can
     * be compared exactly after loading.
     */
    private fun animal(id: String, specie: SpecieDomainModel?) = AnimalDomainModel.builder()
        .setId(id).setName("Animal $id").setContentUrl("https://x/$id").setSpecie(specie)
        .setLastLocation(LocationDomainModel.builder().setLatitude(47.5f).setLongitude(9.1f)
            .setTimestamp(OffsetDateTime.parse("2024-05-01T10:00:00+02:00")).build())
        .setImages(listOf(AnimalImageDomainModel.builder().setTitle("t").setDescription("d")
            .setImageUrl("https://x/i.jpg").setThumbUrl("https://x/t.jpg").build()))
        .setPrivateAnimal(false).setHighlighted(true).build()

    @After
    fun close() = db.close()

    @Test
    fun savedAnimalsLoadWithSpecieLocationAndImages_andCleanUpDropsTheRest() {
        // saveAnimals is a suspend function, so runBlocking runs it to completion on the test
        // thread.
        runBlocking { store.saveAnimals(listOf(animal("a1", stork), animal("a2", null))) }

        val loaded = store.loadAnimal("a1")!!
        assertEquals("Stork", loaded.specie!!.name)
        // OffsetDateTime.equals compares the offset as well, so this also checks that +02:00 was
        // stored and restored.
        assertEquals(OffsetDateTime.parse("2024-05-01T10:00:00+02:00"), loaded.lastLocation!!.timestamp)
        assertEquals(47.5f, loaded.lastLocation!!.latitude)
        assertEquals("https://x/t.jpg", loaded.images!!.single().thumbUrl)
        assertTrue(loaded.isHighlighted)
        assertEquals(2, store.loadAnimals().size)

        // a1 (the only stork) goes, so the stork goes with it
        assertTrue(store.cleanUpAnimalsNotIn(setOf("a2")))
        assertEquals(listOf("a2"), store.loadAnimals().map { it.id })
        // a2 has no species, so once a1 is gone no row in the species table is still used.
        assertEquals(0, db.specieDao().findAll().size)
        assertNull(store.loadAnimal("a1"))
    }

    @Test
    fun savedPlacesLoadWithTheirAnimalIds() {
        // assertEquals on the lists depends on PlaceDomainModel equality, so every field,
        // including the animal id set, must come back unchanged.
        val place = PlaceDomainModel("p1", "nest", "Nest", 47.1f, 9.2f, 50, "Nest at the lake",
            animalIds = setOf("a1", "a2"))
        runBlocking { store.savePlaces(listOf(place)) }

        assertEquals(listOf(place), store.loadPlaces())
    }
}
