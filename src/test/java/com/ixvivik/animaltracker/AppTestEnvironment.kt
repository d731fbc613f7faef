package com.ixvivik.animaltracker

import androidx.work.impl.WorkManagerImpl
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
        stopKoin()
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        // the instance made first stays static too and would be handed to the next app
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Starts the backend stand-in on a free loopback port and points the app created after this at it. */
    fun startBackend(): BackendServer =
        BackendServer.start(0).also { System.setProperty("animaltracker.baseUrl", it.baseUrl()) }
}
