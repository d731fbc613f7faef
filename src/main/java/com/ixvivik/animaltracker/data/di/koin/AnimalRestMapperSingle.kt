/*
 * Registers a singleton AnimalRestMapper whose three constructor arguments Koin resolves by type.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.AnimalRestMapper
import org.koin.core.module.Module

fun Module.animalRestMapperSingle() {
    single<AnimalRestMapper> {
        AnimalRestMapper(get(), get(), get())
    }
}
