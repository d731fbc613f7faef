/*
 * Adds FavoriteSynchronizationQueue to the secondary types of the FavoriteSynchronizationQueueImpl
 * definition, so lookups by the queue interface resolve to this implementation's bean.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.jobs.FavoriteSynchronizationQueue
import com.ixvivik.animaltracker.data.jobs.FavoriteSynchronizationQueueImpl
import org.koin.core.definition.BeanDefinition

/**
 * Secondary types for [FavoriteSynchronizationQueueImpl]
 */
internal object FavoriteSynchronizationQueueImplSecondaryTypes : (BeanDefinition<FavoriteSynchronizationQueueImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<FavoriteSynchronizationQueueImpl>) {
        // Using plus produces a new list that still holds every type registered before.
        definition.secondaryTypes = definition.secondaryTypes + FavoriteSynchronizationQueue::class
    }
}
