/*
 * Registers the data-store layer in a Koin module. Each of the six classes becomes a singleton,
 * and Koin resolves its constructor arguments from the same container the first time it is
 * requested. Every registration gets its own options lambda. All of these lambdas are empty, so
 * none adds a qualifier, an extra bound type or eager creation.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.datastore.DataStoreFactory
import com.ixvivik.animaltracker.data.repository.datastore.InMemoryManufacturerDataStore
import com.ixvivik.animaltracker.data.repository.datastore.InMemoryProjectDataStore
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStoreSynchronizationManager
import com.ixvivik.animaltracker.data.repository.datastore.TagReportCloudDataStore
import com.ixvivik.animaltracker.data.repository.datastore.TagReportDataStore
import org.koin.core.module.Module
import org.koin.core.module.dsl.DefinitionOptions
import org.koin.core.module.dsl.singleOf

/**
 * An empty lambda leaves the definition at Koin's defaults: no qualifier, no secondary types, and
 * lazy creation. Options for one class can be set here without touching the module body.
 */
private val dataStoreFactoryOptions: DefinitionOptions<DataStoreFactory> = {}
private val roomDataStoreSynchronizationManagerOptions: DefinitionOptions<RoomDataStoreSynchronizationManager> = {}
private val tagReportDataStoreOptions: DefinitionOptions<TagReportDataStore> = {}
private val tagReportCloudDataStoreOptions: DefinitionOptions<TagReportCloudDataStore> = {}
private val inMemoryProjectDataStoreOptions: DefinitionOptions<InMemoryProjectDataStore> = {}
private val inMemoryManufacturerDataStoreOptions: DefinitionOptions<InMemoryManufacturerDataStore> = {}

/**
 * Applied by invoking it with a target Module. It only adds definitions to that module and keeps
 * no state of its own.
 */
internal object DataStoreModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.singleOf(::DataStoreFactory, options = dataStoreFactoryOptions)
        module.singleOf(
            ::RoomDataStoreSynchronizationManager,
            options = roomDataStoreSynchronizationManagerOptions
        )
        module.singleOf(::TagReportDataStore, options = tagReportDataStoreOptions)
        module.singleOf(::TagReportCloudDataStore, options = tagReportCloudDataStoreOptions)
        module.singleOf(::InMemoryProjectDataStore, options = inMemoryProjectDataStoreOptions)
        module.singleOf(::InMemoryManufacturerDataStore, options = inMemoryManufacturerDataStoreOptions)
    }
}
