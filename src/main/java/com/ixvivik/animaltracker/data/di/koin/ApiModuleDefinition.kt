/*
 * Registers six network API implementations in a Koin module, each as a singleton bound to its
 * interface, so code that injects the interface gets one shared instance. The object is itself a
 * function taking a Module and is meant to be applied while a module is being built; it only adds
 * definitions.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.JsonApi
import com.ixvivik.animaltracker.data.net.v1_0.JsonApiImpl
import com.ixvivik.animaltracker.data.net.PlaceApi
import com.ixvivik.animaltracker.data.net.v1_0.PlaceApiImpl
import com.ixvivik.animaltracker.data.net.SightingApi
import com.ixvivik.animaltracker.data.net.v1_0.SightingApiImpl
import com.ixvivik.animaltracker.data.net.TagReportApi
import com.ixvivik.animaltracker.data.net.v1_0.TagReportApiImpl
import com.ixvivik.animaltracker.data.net.UserApi
import com.ixvivik.animaltracker.data.net.v1_0.UserApiImpl
import com.ixvivik.animaltracker.data.net.FavoriteGroupApi
import com.ixvivik.animaltracker.data.net.v3_0.FavoriteGroupApiImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf

internal object ApiModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // singleOf builds the instance by calling the constructor reference, resolving its
            // parameters from Koin on first use, and bind also exposes it under the interface
            // type.
            singleOf(::FavoriteGroupApiImpl) { bind<FavoriteGroupApi>() }
            singleOf(::JsonApiImpl) { bind<JsonApi>() }
            singleOf(::PlaceApiImpl) { bind<PlaceApi>() }
            singleOf(::SightingApiImpl) { bind<SightingApi>() }
            singleOf(::TagReportApiImpl) { bind<TagReportApi>() }
            singleOf(::UserApiImpl) { bind<UserApi>() }
        }
    }
}
