/*
 * Marks the received Koin definition as also resolvable by the concrete
 * RoomDataStoreSynchronizationManager class.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStoreSynchronizationManager
import org.koin.core.definition.BeanDefinition

/**
 * Adds the concrete [RoomDataStoreSynchronizationManager] class to the definition's secondary types.
 */
internal object RoomDataStoreSynchronizationManagerBinding : (BeanDefinition<RoomDataStoreSynchronizationManager>) -> Unit {
    override fun invoke(definition: BeanDefinition<RoomDataStoreSynchronizationManager>) {
        // The old secondary types are kept and this class is appended, with no check for
        // duplicates.
        definition.secondaryTypes = definition.secondaryTypes + RoomDataStoreSynchronizationManager::class
    }
}
