/*
 * Gathers the thirteen data-layer Koin modules under whatever module is passed in, so one call
 * wires the whole data layer.
 */
package com.ixvivik.animaltracker.data.di.koin

import org.koin.core.module.Module

/**
 * Includes all data layer modules into the given module.
 */
internal object DataModulesBlock : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each listed module joins the given module's included modules, so loading that one module
        // also loads all of these.
        module.includes(
            repositoryModule,
            apiModule,
            dataStoreModule,
            httpClientModule,
            fileModule,
            deviceModule,
            restMapperModule,
            dataMapperModule,
            localJsonMapperModule,
            cacheModule,
            utilsModule,
            serializationModule,
            threadingModule,
        )
    }
}
