/*
 * Builds a UserApiImpl for a Koin definition by resolving Moshi, ApiClientFactory and TokenManager
 * from the given scope and passing them to its constructor.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.connection.TokenManager
import com.ixvivik.animaltracker.data.net.v1_0.UserApiImpl
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UserApiFactory : Function2<Scope, ParametersHolder, UserApiImpl>{

    /**
     * Of the factories in this package shown here, only this one also needs the TokenManager; the
     * parameters holder is unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserApiImpl {
        val moshi = scope.get<Moshi>()
        val apiClientFactory = scope.get<ApiClientFactory>()
        val tokenManager = scope.get<TokenManager>()
        return UserApiImpl(moshi, apiClientFactory, tokenManager)
    }
}
