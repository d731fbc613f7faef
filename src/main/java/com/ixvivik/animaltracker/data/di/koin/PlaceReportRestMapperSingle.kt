/*
 * Registers a singleton PlaceReportRestMapper whose one constructor argument must already be
 * resolvable by Koin.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.PlaceReportRestMapper
import org.koin.core.module.Module

fun Module.placeReportRestMapperSingle() {
    single<PlaceReportRestMapper> {
        PlaceReportRestMapper(get())
    }
}
