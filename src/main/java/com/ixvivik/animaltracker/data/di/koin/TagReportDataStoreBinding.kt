package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.datastore.TagReportDataStore
import org.koin.core.definition.BeanDefinition

/**
 * Adds the concrete [TagReportDataStore] class to the definition's secondary types.
 */
internal object TagReportDataStoreBinding : (BeanDefinition<TagReportDataStore>) -> Unit {
    /**
     * Registering the concrete type lets TagReportDataStore be injected directly alongside any
     * interface it is bound under.
     */
    override fun invoke(definition: BeanDefinition<TagReportDataStore>) {
        definition.secondaryTypes = definition.secondaryTypes + TagReportDataStore::class
    }
}
