package com.ixvivik.animaltracker

import androidx.work.impl.WorkManagerImpl
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixvivik.animaltracker.stubs.backend.BackendServer
import com.squareup.picasso.Picasso
import org.koin.core.context.stopKoin

/**
 * Robolectric creates the app's Application again for every test in one JVM. This undoes the static state that
 * AnimaltrackerKoinApplication.onCreate leaves behind (Koin, the Picasso singleton, WorkManager), so the next
 * test can start the app again. Tests that run the real Application call it after each test.
 */
object AppTestEnvironment {
    fun reset() {
        // startKoin fails if a Koin context is still running, so the next app start needs this.
        stopKoin()
        // Picasso refuses to set a singleton once one exists; clearing the private field lets the
        // next app install its own.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        // setDelegate alone keeps the first app's instance (its context, database and worker factory) for later tests
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Starts the backend stand-in on a free loopback port, seeded from backend-seed.json as [editSeed] leaves it, and
     * points the app created after this at it.
     */
    fun startBackend(editSeed: (JsonObject) -> Unit = {}): BackendServer {
        // A missing resource fails here at once with NullPointerException.
        val seed = BackendServer::class.java.getResourceAsStream("/backend-seed.json")!!.reader().use {
            JsonParser.parseReader(it).asJsonObject
        }
        editSeed(seed)
        // Port 0 picks a free port; the property only reaches an app created after this call.
        return BackendServer.start(0, seed.toString().byteInputStream())
            .also { System.setProperty("animaltracker.baseUrl", it.baseUrl()) }
    }
}
