/*
 * Registers FavoriteRepository as an extra type of the FavoriteRepositoryImpl bean, so code asking
 * for the domain interface receives this implementation.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.FavoriteRepositoryImpl
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository
import org.koin.core.definition.BeanDefinition

/**
 * Secondary types for [FavoriteRepositoryImpl]
 */
internal object FavoriteRepositoryImplSecondaryTypes : (BeanDefinition<FavoriteRepositoryImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<FavoriteRepositoryImpl>) {
        // The existing list is extended rather than overwritten, so earlier secondary types stay
        // in place.
        definition.secondaryTypes = definition.secondaryTypes + FavoriteRepository::class
    }
}
