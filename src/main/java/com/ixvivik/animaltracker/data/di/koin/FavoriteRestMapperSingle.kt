/*
 * Registers one FavoriteRestMapper, built without arguments, as a singleton in the receiving Koin
 * module.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.FavoriteRestMapper
import org.koin.core.module.Module

fun Module.favoriteRestMapperSingle() {
    single<FavoriteRestMapper> {
        FavoriteRestMapper()
    }
}
