/*
 * Starts Koin by hand with the data modules plus a small module holding the three values they need
 * from outside. It then resolves each listed data-layer type and checks the base URL. Only
 * successful resolution is asserted, so any missing or broken definition fails the test through an
 * exception from get.
 */
package com.ixvivik.animaltracker.data.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ixvivik.animaltracker.data.device.LogSettingsManager
import com.ixvivik.animaltracker.data.di.koin.dataModules
import com.ixvivik.animaltracker.data.jobs.FavoriteSynchronizationQueue
import com.ixvivik.animaltracker.data.model.RepositoryConfiguration
import com.ixvivik.animaltracker.data.net.connection.NopTrackerTokenValidator
import com.ixvivik.animaltracker.data.net.connection.PlatformInformation
import com.ixvivik.animaltracker.data.net.connection.TokenManager
import com.ixvivik.animaltracker.data.net.connection.TokenValidator
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStore
import com.ixvivik.animaltracker.data.room.di.koin.dataRoomModules
import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService
import com.ixvivik.animaltracker.domain.interactors.users.UserProfileService
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository
import com.ixvivik.animaltracker.domain.repository.FavoriteGroupRepository
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository
import com.ixvivik.animaltracker.domain.repository.FencesRepository
import com.ixvivik.animaltracker.domain.repository.HallOfFameRepository
import com.ixvivik.animaltracker.domain.repository.PlaceRepository
import com.ixvivik.animaltracker.domain.repository.Repository
import com.ixvivik.animaltracker.domain.repository.TagReportRepository
import com.ixvivik.animaltracker.domain.repository.UserRepository
import com.ixvivik.animaltracker.domain.repository.WebLinkRepository
import okhttp3.HttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every data-layer type the app's presentation modules, workers and start-up ask Koin for can be
 * built from dataRoomModules and dataModules (plus the three values the app module adds), and the
 * base URL follows the "animaltracker.baseUrl" system property.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataModulesTest {

    /**
     * Koin is global, so it is stopped after each test. The property is also cleared so that it
     * cannot leak into other test classes running in the same JVM.
     */
    @After
    fun stop() {
        stopKoin()
        System.clearProperty("animaltracker.baseUrl")
    }

    @Test
    fun everyDataDefinitionTheAppUsesResolves() {
        // Set before startKoin, so the base-url definition checked at the end sees this value.
        System.setProperty("animaltracker.baseUrl", "http://127.0.0.1:8080/api/")
        // @Config makes the test Application a plain android.app.Application. No app code
        // therefore starts Koin first, and this startKoin does not collide with it.
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(dataRoomModules, dataModules, module {
                // Supplies what the app module adds: the repository configuration for this app, a
                // TokenValidator, and the database name, here a test-only name.
                single { RepositoryConfiguration.builder().setApp("ANIMAL_TRACKER").build() }
                single<TokenValidator> { NopTrackerTokenValidator() }
                single(named("database-name")) { "animaltracker-test" }
            })
        }.koin

        // Each get builds the type and everything it depends on, so the check also covers indirect
        // dependencies. The results are discarded.
        listOf(
            Repository::class, FavoriteRepository::class, FavoriteGroupRepository::class, PlaceRepository::class,
            UserRepository::class, AppSettingRepository::class, TagReportRepository::class, FencesRepository::class,
            HallOfFameRepository::class, WebLinkRepository::class, FeatureFlagService::class,
            UserProfileService::class, FavoriteSynchronizationQueue::class, LogSettingsManager::class,
            TokenManager::class, PlatformInformation::class, RoomDataStore::class
        ).forEach { koin.get<Any>(it) }
        // The property value comes back unchanged, trailing slash included.
        assertEquals("http://127.0.0.1:8080/api/", koin.get<HttpUrl>(named("base-url")).toString())
    }
}
