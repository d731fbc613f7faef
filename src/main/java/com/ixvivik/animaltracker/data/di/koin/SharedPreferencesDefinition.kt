/*
 * Opens the private SharedPreferences file named by AppContract.SHARED_PREFERENCES_KEY, using the
 * application held by Koin; androidApplication() needs Koin started with an Android context.
 */
package com.ixvivik.animaltracker.data.di.koin

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedPreferencesDefinition : (Scope, ParametersHolder) -> SharedPreferences {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPreferences {
        return scope.androidApplication().getSharedPreferences(AppContract.SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
    }
}
