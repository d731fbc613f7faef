/*
 * Registers ManufacturerRepository as an extra type for the ManufacturerRepositoryImpl definition
 * it receives, so Koin can inject that implementation wherever ManufacturerRepository is
 * requested.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.ManufacturerRepositoryImpl
import com.ixvivik.animaltracker.domain.repository.ManufacturerRepository

import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object BindManufacturerRepository : (BeanDefinition<ManufacturerRepositoryImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<ManufacturerRepositoryImpl>) = with(definition) {
        bind<ManufacturerRepository>()
    }
}
