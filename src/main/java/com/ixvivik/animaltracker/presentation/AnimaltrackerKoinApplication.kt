/*
 * Application entry point: onCreate starts Koin with the Room, data and presentation modules, then
 * runs a fixed sequence of one-time initialisations. The injected fields are lazy Koin delegates,
 * so they can only be touched after startKoin has run. It also gives WorkManager a configuration
 * that chains two worker factories, and installs a Mapbox HTTP interceptor that adds a bearer
 * token for the tracker backend.
 */
package com.ixvivik.animaltracker.presentation

import android.content.Context
import android.os.StrictMode
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import com.ixvivik.animaltracker.data.jobs.DataWorkerFactory
import com.ixvivik.animaltracker.data.net.connection.TokenManager
import com.ixvivik.animaltracker.data.room.di.koin.dataRoomModules
import com.ixvivik.animaltracker.domain.repository.Repository
import com.ixvivik.animaltracker.presentation.jobs.AnimaltrackerWorkerFactory
import com.ixvivik.animaltracker.presentation.di.koin.presentationModules
import com.ixvivik.animaltracker.data.di.koin.dataModules
import com.jakewharton.threetenabp.AndroidThreeTen
import com.mapbox.common.DownloadOptions
import com.mapbox.common.HttpRequest
import com.mapbox.common.HttpResponse
import com.mapbox.common.HttpServiceFactory
import com.mapbox.common.HttpServiceInterceptorInterface
import com.squareup.picasso.Picasso
import jonathanfinerty.once.Once
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin

class AnimaltrackerKoinApplication : MultiDexApplication(), Configuration.Provider {

    /**
     * Each `by inject` field resolves on first access, which must come after startKoin in
     * onCreate, because no Koin context exists before that.
     */
    private val applicationLoggingSetup by inject<ApplicationLoggingSetup>()
    private val APP_SETTINGS = "app_settings"
    private val CACHE_VERSION_KEY = "CACHE_VERSION"
    private val repository by inject<Repository>()
    private val dataWorkerFactory by inject<DataWorkerFactory>()
    private val animaltrackerWorkerFactory by inject<AnimaltrackerWorkerFactory>()
    private val applicationSetup by inject<ApplicationSetup>()

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        startKoin {
            androidLogger()
            androidContext(this@AnimaltrackerKoinApplication)
            modules(dataRoomModules, dataModules, presentationModules)
        }
        Once.initialise(this)
        applicationLoggingSetup.setup()
        initializeFileStorageHandling()
        initializeTime()
        initializeImageLoader()
        handleCacheEviction()
        applicationSetup.setup()
        configureMapbox()
        // With readAgain false, defaults from the preferences XML are applied only once, and
        // values already set are not overwritten.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false)
    }

    private fun initializeFileStorageHandling() {
        // Installs a VM policy built with no detections, replacing whatever VM policy was active.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }

    private fun initializeTime() {
        AndroidThreeTen.init(this)
    }

    private fun initializeImageLoader() {
        val picasso = Picasso.Builder(this).build()
        picasso.setIndicatorsEnabled(false)
        // Picasso throws if a singleton already exists, so this must run before any Picasso.get()
        // call.
        Picasso.setSingletonInstance(picasso)
    }

    private fun handleCacheEviction() {
        // A missing stored version reads as -1, so a fresh install evicts whenever CACHE_VERSION
        // is zero or more. For example, stored 3 with CACHE_VERSION 4 evicts once and stores 4,
        // and later starts skip this step until CACHE_VERSION is raised.
        if (applicationContext.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE).getInt(CACHE_VERSION_KEY, -1) < BuildConfig.CACHE_VERSION) {
            repository.evictCache(true)
            applicationContext.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE).edit().putInt(CACHE_VERSION_KEY, BuildConfig.CACHE_VERSION).apply()
        }
    }

    override fun getWorkManagerConfiguration(): Configuration {
        // DelegatingWorkerFactory asks its factories in the order they were added and uses the
        // first non-null worker, so dataWorkerFactory wins for any worker class both can build.
        val delegatingWorkerFactory = DelegatingWorkerFactory()
        delegatingWorkerFactory.addFactory(dataWorkerFactory)
        delegatingWorkerFactory.addFactory(animaltrackerWorkerFactory)
        return Configuration.Builder()
            .setWorkerFactory(delegatingWorkerFactory)
            .build()
    }

    private fun configureMapbox() {
        val clientInterceptor = object : HttpServiceInterceptorInterface, KoinComponent {
            // Resolved on first request, and accessToken is read again on every matching request,
            // not captured once.
            private val tokenManager: TokenManager by inject()

            override fun onRequest(request: HttpRequest): HttpRequest {
                // URLs that okhttp cannot parse give null and pass through without a header.
                request.url.toHttpUrlOrNull()?.let { url ->
                    url.host?.let { host ->
                        if (host == "tracker-backend.example" || host.endsWith(".tracker-backend.example")) {
                            request.headers["Authorization"] = "Bearer " + tokenManager.accessToken
                        }
                    }
                }
                return request
            }

            override fun onDownload(download: DownloadOptions): DownloadOptions {
                return download
            }

            override fun onResponse(response: HttpResponse): HttpResponse {
                return response
            }
        }

        // Set globally on the Mapbox HTTP service, so it covers Mapbox requests issued through
        // that service.
        HttpServiceFactory.getInstance().setInterceptor(clientInterceptor)
    }

    companion object {
        const val FEATURE_ACTIVE_WAYPOINT_TIMELINE = false
    }
}
