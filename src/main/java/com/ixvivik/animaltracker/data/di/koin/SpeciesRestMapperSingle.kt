/*
 * Registers one SpeciesRestMapper, built without arguments, as a singleton in the receiving Koin
 * module.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.SpeciesRestMapper
import org.koin.core.module.Module

fun Module.speciesRestMapperSingle() {
    single<SpeciesRestMapper> {
        SpeciesRestMapper()
    }
}
