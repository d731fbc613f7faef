/*
 * Makes the FencesApiImpl bean resolvable as FencesRepository, so code asking for that domain
 * repository receives this implementation from the v3_0 network package.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.v3_0.FencesApiImpl
import com.ixvivik.animaltracker.domain.repository.FencesRepository
import org.koin.core.definition.BeanDefinition

/**
 * Secondary types for [FencesApiImpl]
 */
internal object FencesApiImplSecondaryTypes : (BeanDefinition<FencesApiImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<FencesApiImpl>) {
        // Existing secondary types are kept; only FencesRepository is appended.
        definition.secondaryTypes = definition.secondaryTypes + FencesRepository::class
    }
}
