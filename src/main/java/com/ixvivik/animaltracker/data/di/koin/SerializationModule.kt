/*
 * Provides a default-settings Gson and the Moshi instance held by JsonConfiguration as Koin
 * singletons.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.client.json.JsonConfiguration
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi

import org.koin.dsl.module

val serializationModule = module {
    single<Gson> { GsonBuilder().create() }
    single<Moshi> { JsonConfiguration.moshi }
}
