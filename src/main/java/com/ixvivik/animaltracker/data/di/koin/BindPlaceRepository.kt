/*
 * Binds PlaceRepository to whatever definition of PlaceRepositoryImpl it is applied to.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.PlaceRepositoryImpl
import com.ixvivik.animaltracker.domain.repository.PlaceRepository

import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object BindPlaceRepository : (BeanDefinition<PlaceRepositoryImpl>) -> Unit {
    /**
     * with makes the definition the receiver, so bind extends that same definition in place.
     */
    override fun invoke(definition: BeanDefinition<PlaceRepositoryImpl>) = with(definition) {
        bind<PlaceRepository>()
    }
}
