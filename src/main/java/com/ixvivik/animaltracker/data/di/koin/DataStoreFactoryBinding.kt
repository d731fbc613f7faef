package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.datastore.DataStoreFactory
import org.koin.core.definition.BeanDefinition

/**
 * Adds the concrete [DataStoreFactory] class to the definition's secondary types.
 */
internal object DataStoreFactoryBinding : (BeanDefinition<DataStoreFactory>) -> Unit {
    /**
     * With this extra type, a get of DataStoreFactory::class matches this definition even when its
     * primary type differs.
     */
    override fun invoke(definition: BeanDefinition<DataStoreFactory>) {
        definition.secondaryTypes = definition.secondaryTypes + DataStoreFactory::class
    }
}
