/*
 * Creates the FavoriteSynchronizationQueueImpl from the scope's Context and Gson instance.
 */
package com.ixvivik.animaltracker.data.di.koin

import android.content.Context

import com.ixvivik.animaltracker.data.jobs.FavoriteSynchronizationQueueImpl
import com.google.gson.Gson

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of the [FavoriteSynchronizationQueueImpl] implementation from the repository module
 */
class FavoriteSynchronizationQueueDefinition : Function2<Scope, ParametersHolder, Any> {

    /**
     * The explicit local types tell scope.get which definitions to look up, and Context is
     * resolved before Gson.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val context: Context = scope.get()
        val gson: Gson = scope.get()
        return FavoriteSynchronizationQueueImpl(context, gson)
    }

}
