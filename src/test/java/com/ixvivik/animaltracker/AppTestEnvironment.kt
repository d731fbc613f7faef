package com.ixvivik.animaltracker

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import com.ixvivik.animaltracker.stubs.backend.BackendServer
import com.squareup.picasso.Picasso
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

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
        // setDelegate alone keeps the first app's instance (its context, database and worker factory) for later tests
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Lets WorkManager run the app's work here: Robolectric leaves ApplicationInfo.processName null where a device has
     * the package name, so WorkManager's GreedyScheduler takes the app for a secondary process and runs no work. Sets
     * the device's value and drops the scheduler's cached answer; work enqueued afterwards runs. Its active network is
     * connected but not validated, which WorkManager's CONNECTED constraint requires (API 26+): it is validated here.
     */
    fun runWorkInAppProcess(app: Application) {
        app.applicationInfo.processName = app.packageName
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        WorkManagerImpl.getInstance(app).schedulers.filterIsInstance<GreedyScheduler>().forEach {
            GreedyScheduler::class.java.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(it, null)
        }
    }

    /** Starts the backend stand-in on a free loopback port and points the app created after this at it. */
    fun startBackend(): BackendServer =
        BackendServer.start(0).also { System.setProperty("animaltracker.baseUrl", it.baseUrl()) }
}
