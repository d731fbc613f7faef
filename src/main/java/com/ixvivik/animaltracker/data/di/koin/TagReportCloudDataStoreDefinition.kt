/*
 * Builds a TagReportCloudDataStore for Koin from three dependencies looked up by class in the
 * supplied scope, ignoring the parameters holder.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.TagReportRestMapper
import com.ixvivik.animaltracker.data.net.TagReportApi
import com.ixvivik.animaltracker.data.repository.datastore.TagReportCloudDataStore
import com.ixvivik.animaltracker.data.utils.ImageCompressor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates [TagReportCloudDataStore] from its 3 dependencies resolved in the given [Scope].
 */
object TagReportCloudDataStoreDefinition : (Scope, ParametersHolder) -> TagReportCloudDataStore {
    /**
     * ImageCompressor is resolved by the same class as in DataStoreFactoryDefinition, so both
     * stores get the graph's one binding for it, shared when that binding is a singleton.
     */
    override fun invoke(koinScope: Scope, it: ParametersHolder): TagReportCloudDataStore =
        TagReportCloudDataStore(
            tagReportApi = koinScope.get(TagReportApi::class),
            tagReportRestMapper = koinScope.get(TagReportRestMapper::class),
            imageCompressor = koinScope.get(ImageCompressor::class),
        )
}
