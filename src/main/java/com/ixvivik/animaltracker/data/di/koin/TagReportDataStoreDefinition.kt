/*
 * Builds a TagReportDataStore for Koin from four dependencies resolved by class in the given
 * scope, without reading any runtime parameters.
 */
package com.ixvivik.animaltracker.data.di.koin

import android.content.Context
import com.ixvivik.animaltracker.data.cache.FileManager
import com.ixvivik.animaltracker.data.cache.TagReportCache
import com.ixvivik.animaltracker.data.repository.datastore.TagReportDataStore
import com.ixvivik.animaltracker.data.utils.FileReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates [TagReportDataStore] from its 4 dependencies resolved in the given [Scope].
 */
object TagReportDataStoreDefinition : (Scope, ParametersHolder) -> TagReportDataStore {
    /**
     * Context is fetched by class, so the graph must already hold an Android Context binding.
     * Without it this get throws and the store is never created.
     */
    override fun invoke(koinScope: Scope, it: ParametersHolder): TagReportDataStore =
        TagReportDataStore(
            context = koinScope.get(Context::class),
            tagReportCache = koinScope.get(TagReportCache::class),
            fileReader = koinScope.get(FileReader::class),
            fileManager = koinScope.get(FileManager::class),
        )
}
