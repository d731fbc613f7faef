/*
 * Koin definition body that builds a SharedPreferencesTokenManager from SharedPreferences,
 * TokenValidator and Moshi beans taken from the container.
 */
package com.ixvivik.animaltracker.data.di.koin

import android.content.SharedPreferences
import com.ixvivik.animaltracker.data.net.connection.SharedPreferencesTokenManager
import com.ixvivik.animaltracker.data.net.connection.TokenValidator
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedPreferencesTokenManagerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SharedPreferencesTokenManager {
        // Each get() fails if its type has no definition, so all three must be registered before
        // the token manager is first built. The call-site parameters are ignored.
        val sharedPreferences: SharedPreferences = scope.get()
        val tokenValidator: TokenValidator = scope.get()
        val moshi: Moshi = scope.get()
        return SharedPreferencesTokenManager(
            sharedPrefs = sharedPreferences,
            tokenValidator = tokenValidator,
            moshi = moshi,
        )
    }
}
