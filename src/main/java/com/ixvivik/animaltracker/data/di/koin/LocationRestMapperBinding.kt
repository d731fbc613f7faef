/*
 * Adds LocationRestMapper as a secondary type on a Koin bean definition, so that type resolves to
 * the bean.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.LocationRestMapper
import org.koin.core.definition.BeanDefinition

val locationRestMapperBinding: BeanDefinition<LocationRestMapper>.() -> Unit = {
    secondaryTypes = (secondaryTypes + LocationRestMapper::class)
}
