/*
 * Koin definition option that appends PlaceReportRestMapper to the bean's secondary types, making
 * it resolvable by that class.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.PlaceReportRestMapper
import org.koin.core.definition.BeanDefinition

val placeReportRestMapperBinding: BeanDefinition<PlaceReportRestMapper>.() -> Unit = {
    secondaryTypes = (secondaryTypes + PlaceReportRestMapper::class)
}
