/*
 * Adds TagReportCloudDataStore to the secondary types of the Koin definition passed in.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.datastore.TagReportCloudDataStore
import org.koin.core.definition.BeanDefinition

/**
 * Adds the concrete [TagReportCloudDataStore] class to the definition's secondary types.
 */
internal object TagReportCloudDataStoreBinding : (BeanDefinition<TagReportCloudDataStore>) -> Unit {
    override fun invoke(definition: BeanDefinition<TagReportCloudDataStore>) {
        // Appends to a copy of the existing types, keeping earlier entries and allowing repeats.
        definition.secondaryTypes = definition.secondaryTypes + TagReportCloudDataStore::class
    }
}
