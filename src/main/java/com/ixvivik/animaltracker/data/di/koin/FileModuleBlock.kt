/*
 * Registers the file and storage singletons on a Koin module, each built by its own definition
 * object and bound by type alone.
 */
package com.ixvivik.animaltracker.data.di.koin

import android.content.SharedPreferences
import com.ixvivik.animaltracker.data.cache.FileManager
import com.ixvivik.animaltracker.data.utils.FileReader
import org.koin.core.module.Module

internal object FileModuleBlock : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Passing false for createdAtStart defers each instance until it is first requested.
        module.single<FileManager>(null, false, FileManagerDefinition)
        module.single<SharedPreferences>(null, false, SharedPreferencesDefinition)
        module.single<FileReader>(null, false, FileReaderDefinition)
    }
}
