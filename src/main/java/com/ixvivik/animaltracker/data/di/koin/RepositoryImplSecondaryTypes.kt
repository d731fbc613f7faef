/*
 * Registers the Repository interface as an extra type of the RepositoryImpl definition, so Koin
 * resolves Repository to this same bean.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.RepositoryImpl
import com.ixvivik.animaltracker.domain.repository.Repository
import org.koin.core.definition.BeanDefinition

/**
 * Secondary types for [RepositoryImpl]
 */
internal object RepositoryImplSecondaryTypes : (BeanDefinition<RepositoryImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<RepositoryImpl>) {
        // A new list is assigned, keeping earlier types.
        definition.secondaryTypes = definition.secondaryTypes + Repository::class
    }
}
