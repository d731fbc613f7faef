/*
 * Builds an AppSettingRepositoryImpl for Koin from an Android Context, a DataStoreFactory and the
 * event bus, all taken from the resolving scope.
 */
package com.ixvivik.animaltracker.data.di.koin

import android.content.Context

import com.ixvivik.animaltracker.data.repository.AnimaltrackerEventBus
import com.ixvivik.animaltracker.data.repository.AppSettingRepositoryImpl
import com.ixvivik.animaltracker.data.repository.datastore.DataStoreFactory

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of the [AppSettingRepositoryImpl] implementation from the repository module
 */
class AppSettingRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {

    /**
     * The parameters holder is never read, so each dependency comes from the scope, and one with
     * no definition makes scope.get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return AppSettingRepositoryImpl(
            scope.get<Context>(),
            scope.get<DataStoreFactory>(),
            scope.get<AnimaltrackerEventBus>()
        )
    }

}
