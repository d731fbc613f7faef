/*
 * Lets the FavoriteGroupRepositoryImpl definition also answer requests for the
 * FavoriteGroupRepository interface by adding that interface to the definition's secondary types.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.FavoriteGroupRepositoryImpl
import com.ixvivik.animaltracker.domain.repository.FavoriteGroupRepository
import org.koin.core.definition.BeanDefinition

/**
 * Secondary types for [FavoriteGroupRepositoryImpl]
 */
internal object FavoriteGroupRepositoryImplSecondaryTypes : (BeanDefinition<FavoriteGroupRepositoryImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<FavoriteGroupRepositoryImpl>) {
        // Appending with plus keeps previously registered types rather than replacing them.
        definition.secondaryTypes = definition.secondaryTypes + FavoriteGroupRepository::class
    }
}
