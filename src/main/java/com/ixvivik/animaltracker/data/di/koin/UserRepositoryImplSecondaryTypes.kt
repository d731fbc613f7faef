/*
 * Lets the UserRepositoryImpl definition also answer requests for the domain UserRepository
 * interface by appending it to the definition's secondary types.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.UserRepositoryImpl
import com.ixvivik.animaltracker.domain.repository.UserRepository
import org.koin.core.definition.BeanDefinition

/**
 * Secondary types for [UserRepositoryImpl]
 */
internal object UserRepositoryImplSecondaryTypes : (BeanDefinition<UserRepositoryImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<UserRepositoryImpl>) {
        // Using plus rather than plain assignment keeps earlier entries.
        definition.secondaryTypes = definition.secondaryTypes + UserRepository::class
    }
}
