package com.ixvivik.animaltracker.presentation

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import com.ixvivik.animaltracker.AppTestEnvironment
import com.ixvivik.animaltracker.stubs.backend.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.Executors

/*
 * What the tests that drive the running app with its WorkManager share.
 */

/**
 * Base of the test classes that drive the app against one backend stand-in, seeded from backend-seed.json, per class;
 * the app is reset after each test (after the subclass's own @After).
 */
abstract class AppAgainstBackendTest {
    /**
     * The companion holds one backend per test class, started before the first test and stopped
     * after the last.
     */
    companion object {
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The backend is seeded from backend-seed.json once for the whole class, so one test's
            // writes to it are still there in the next test.
            backend = AppTestEnvironment.startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @After
    fun resetApp() = AppTestEnvironment.reset()
}

/**
 * WorkManager's CONNECTED constraint wants a connected network that is validated (from API 26 on); Robolectric's
 * default network is neither. This connects a validated Wi-Fi network and tells the registered callbacks, as the
 * device would.
 */
fun connectValidatedNetwork(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    val network = connectivity.activeNetwork!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    // Callbacks registered earlier, such as WorkManager's network tracking, only learn about the
    // change through this call.
    shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
}

/**
 * WorkManager runs work in this process (its GreedyScheduler) only when the process name is the app's
 * applicationInfo.processName; under Robolectric the latter is null unless set, so the WorkManager the app made in
 * onCreate decided to leave all work to JobScheduler. With the names set, its GreedyScheduler decides again and
 * schedules the stored work.
 */
fun runWorkManagerInThisProcess(context: Context) {
    // The app's process name and Robolectric's current process name must both be the package name,
    // so that they compare equal.
    context.applicationInfo.processName = context.packageName
    ShadowApplication.setProcessName(context.packageName)
    val workManager = WorkManagerImpl.getInstance(context)
    workManager.schedulers.filterIsInstance<GreedyScheduler>().forEach {
        // A null here makes each GreedyScheduler check the process name again instead of keeping
        // the "not in default process" answer from onCreate. The private field is looked up by
        // name, so renaming it in WorkManager breaks this line.
        GreedyScheduler::class.java.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(it, null)
    }
    // This reads the work database, which Room refuses on the main thread. It hands the stored
    // work to every scheduler, now including the greedy one.
    offMainThread { Schedulers.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers) }
}

/**
 * Resolves T from the Koin container the app started; this fails if no definition for T is
 * registered.
 */
inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

/** Room and the HTTP client refuse the main thread; the app runs these on its interactor executor. */
fun <T> offMainThread(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

/** Idles the main looper until the condition holds (background threads and workers finish meanwhile). */
fun waitFor(condition: () -> Boolean) {
    // The 15 s deadline covers the whole wait. The condition is checked after every idle, so one
    // that already holds returns without sleeping.
    val deadline = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        // The sleep gives background threads and workers time to progress between idles of the
        // main looper.
        Thread.sleep(20)
    }
}
