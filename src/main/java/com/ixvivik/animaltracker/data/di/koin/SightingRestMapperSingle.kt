/*
 * Registers a singleton SightingRestMapper whose two constructor arguments Koin resolves by their
 * types.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.SightingRestMapper
import org.koin.core.module.Module

fun Module.sightingRestMapperSingle() {
    single<SightingRestMapper> {
        SightingRestMapper(get(), get())
    }
}
