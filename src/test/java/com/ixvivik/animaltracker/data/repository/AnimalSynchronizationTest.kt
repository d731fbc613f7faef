/*
 * Runs the Koin-built animal synchronization against a loopback HTTP server that serves
 * /api/v1/animals. A request without a query string gets the full document with animals a1 and a2
 * and the included species. A request with any query gets an empty data list whose meta lists only
 * a1. Each query is recorded, so the test can tell the full fetch from the delta fetch. Fields are
 * initialized in order: server first, then the system property with its port, then Koin. The
 * @After method stops Koin and the server and clears the property.
 */
package com.ixvivik.animaltracker.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ixvivik.animaltracker.data.di.koin.dataModules
import com.ixvivik.animaltracker.data.model.RepositoryConfiguration
import com.ixvivik.animaltracker.data.net.connection.NopTrackerTokenValidator
import com.ixvivik.animaltracker.data.net.connection.TokenValidator
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStore
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStoreSynchronizationManager
import com.ixvivik.animaltracker.data.room.di.koin.dataRoomModules
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/**
 * The map's animal synchronization as wired by the data modules: a full fetch of the JSON:API
 * animals document fills Room, and the next (delta) fetch drops the animals the server no longer
 * lists in its scoped ids.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimalSynchronizationTest {

    private val queries = mutableListOf<String?>()
    /**
     * Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
     * Binding to loopback keeps the server off other interfaces.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/api/v1/animals") { exchange ->
            val query = exchange.requestURI.query
            queries += query
            // A missing query marks the full fetch. Any query, such as the modified-since one,
            // marks the delta fetch.
            val body = if (query == null) """
                {"data": [${animal("a1")}, ${animal("a2")}],
                 "included": [{"type": "specie", "id": "s1",
                   "attributes": {"name": "Stork", "latin_name": "Ciconia ciconia", "content_url": "https://x/s1"}}]}
            """ else """{"data": [], "meta": {"scoped_animal_ids": ["a1"]}}"""
            val bytes = body.toByteArray()
            // The content length is taken from the encoded bytes, not from the string, so it
            // matches what is written next.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private fun animal(id: String) = """
        {"type": "animal", "id": "$id",
         "attributes": {"name": "Animal $id", "content_url": "https://x/$id",
           "last_location": {"latitude": 47.5, "longitude": 9.25, "timestamp": "2024-05-01T10:00:00+02:00"}},
         "relationships": {"specie": {"data": {"type": "specie", "id": "s1"}}}}
    """

    /**
     * The server is declared above this field, so its port is known here. The property is set
     * before startKoin, so it is in place when the modules are loaded.
     */
    private val koin = run {
        System.setProperty("animaltracker.baseUrl", "http://127.0.0.1:${server.address.port}/api/")
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            // The inline module adds the configuration, a no-op token validator and a test
            // database name to the two data module lists.
            modules(dataRoomModules, dataModules, module {
                single { RepositoryConfiguration.builder().setApp("ANIMAL_TRACKER").build() }
                single<TokenValidator> { NopTrackerTokenValidator() }
                single(named("database-name")) { "animaltracker-test" }
            })
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.stop(0)
        System.clearProperty("animaltracker.baseUrl")
    }

    /** Room refuses the main thread; the app runs this on its interactor executor. */
    private fun <T> offMainThread(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun fullFetchFillsRoomAndDeltaFetchDropsAnimalsOutOfScope() {
        val synchronization = koin.get<RoomDataStoreSynchronizationManager>()

        val animals = offMainThread { synchronization.getLatestAnimals(null) }
        assertEquals(setOf("a1", "a2"), animals.map { it.id }.toSet())
        assertEquals("Stork", animals.first().specie!!.name)
        // single() also checks that exactly one request was made, and null means it had no query
        // string.
        assertNull(queries.single())

        // The same call, made a second time, is expected to send a delta request rather than
        // another full fetch.
        val afterDelta = offMainThread { synchronization.getLatestAnimals(null) }
        assertTrue(queries[1]!!.startsWith("modified-since="))
        assertEquals(listOf("a1"), afterDelta.map { it.id })
        // Reading the RoomDataStore directly shows that a2 was removed from the database, not only
        // left out of the returned list.
        assertEquals(listOf("a1"), offMainThread { koin.get<RoomDataStore>().loadAnimals().map { it.id } })
    }
}
