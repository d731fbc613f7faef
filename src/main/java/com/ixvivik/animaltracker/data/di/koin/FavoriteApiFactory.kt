/*
 * Builds a FavoriteApiImpl for a Koin definition by resolving Moshi and ApiClientFactory from the
 * given scope and passing them to its constructor.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.v1_0.FavoriteApiImpl
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FavoriteApiFactory : Function2<Scope, ParametersHolder, FavoriteApiImpl> {

    /**
     * The parameters holder is never read, and every call constructs a fresh instance whose reuse
     * depends on how the definition is declared.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteApiImpl {
        val moshi = scope.get<Moshi>()
        val apiClientFactory = scope.get<ApiClientFactory>()
        return FavoriteApiImpl(moshi, apiClientFactory)
    }
}
