/*
 * Builds the ApiClientFactory for Koin from values resolved in the requesting scope, the Android
 * context's cache directory, and the HttpUrl registered under the "base-url" qualifier.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ApiClientFactoryDefinition : (Scope, ParametersHolder) -> ApiClientFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiClientFactory {
        // Each unqualified get() resolves by the constructor parameter's type, so the argument
        // order must match the constructor; a missing binding or qualifier makes resolution fail.
        return ApiClientFactory(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.androidContext().cacheDir,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(named("base-url"))
        )
    }
}
