/*
 * Declares two Koin modules that register the app's device and file singletons. Each definition
 * resolves its constructor arguments with get() only when first requested, so definitions in
 * deviceModule can rely on the SharedPreferences registered in fileModule, provided both modules
 * are loaded.
 */
package com.ixvivik.animaltracker.data.di.koin

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.ixvivik.animaltracker.data.cache.FileManager
import com.ixvivik.animaltracker.data.device.FeatureFlagDeviceService
import com.ixvivik.animaltracker.data.device.LogSettingsDefaultManager
import com.ixvivik.animaltracker.data.device.LogSettingsManager
import com.ixvivik.animaltracker.data.device.UserProfileDeviceService
import com.ixvivik.animaltracker.data.net.client.TokenAuthenticator
import com.ixvivik.animaltracker.data.net.connection.PlatformInformation
import com.ixvivik.animaltracker.data.net.connection.SharedPreferencesTokenManager
import com.ixvivik.animaltracker.data.net.connection.TokenManager
import com.ixvivik.animaltracker.data.utils.FileReader
import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService
import com.ixvivik.animaltracker.domain.interactors.users.UserProfileService
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val deviceModule = module {
    // The bind makes this one singleton answer requests for TokenManager as well as for its
    // concrete class.
    single { SharedPreferencesTokenManager(get(), get(), get()) } bind TokenManager::class
    single { PlatformInformation(get()) }
    single { LogSettingsDefaultManager(sharedPreferences = get()) } bind LogSettingsManager::class
    single {
        // The last argument is looked up by the "base-url" qualifier, so a definition registered
        // under that name must exist.
        TokenAuthenticator(
            get(),
            get(),
            get(),
            get(),
            get(named("base-url"))
        )
    }
    // Second TokenAuthenticator definition; replaces the one above
    single {
        TokenAuthenticator(
            get(),
            get(),
            get(),
            get(),
            get(named("base-url"))
        )
    }
    // Consumers of FeatureFlagService receive this device-backed instance.
    single { FeatureFlagDeviceService(sharedPreferences = get()) } bind FeatureFlagService::class
    single { UserProfileDeviceService(userRepository = get()) } bind UserProfileService::class
}

val fileModule = module {
    single { FileManager() }
    // get() here needs an Android Context registered with Koin.
    single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(get()) }
    single { FileReader() }
}
