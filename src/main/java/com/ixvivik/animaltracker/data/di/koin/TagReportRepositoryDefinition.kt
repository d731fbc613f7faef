/*
 * Builds TagReportRepositoryImpl for Koin, combining a Context, the tag report mapper, a
 * TagReportDataStore, a TagReportCloudDataStore and the FileManager cache helper.
 */
package com.ixvivik.animaltracker.data.di.koin

import android.content.Context

import com.ixvivik.animaltracker.data.cache.FileManager
import com.ixvivik.animaltracker.data.mapper.domain.TagReportDataMapper
import com.ixvivik.animaltracker.data.repository.TagReportRepositoryImpl
import com.ixvivik.animaltracker.data.repository.datastore.TagReportCloudDataStore
import com.ixvivik.animaltracker.data.repository.datastore.TagReportDataStore

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of the [TagReportRepositoryImpl] implementation from the repository module
 */
class TagReportRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {

    /**
     * The local and cloud tag report stores are two distinct types, so both need definitions in
     * the scope; a missing one makes the lookup throw when this repository is first requested.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        TagReportRepositoryImpl(
            scope.get<Context>(),
            scope.get<TagReportDataMapper>(),
            scope.get<TagReportDataStore>(),
            scope.get<TagReportCloudDataStore>(),
            scope.get<FileManager>()
        )

}
