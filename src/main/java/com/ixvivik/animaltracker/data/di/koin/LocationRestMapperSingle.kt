/*
 * Adds a singleton LocationRestMapper, built without dependencies, to whichever Koin module calls
 * it.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.LocationRestMapper
import org.koin.core.module.Module

fun Module.locationRestMapperSingle() {
    single<LocationRestMapper> {
        LocationRestMapper()
    }
}
