/*
 * Builds a WebLinkApiImpl for a Koin definition by resolving Moshi and ApiClientFactory from the
 * given scope and passing them to its constructor.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.v3_0.WebLinkApiImpl
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WebLinkApiFactory : Function2<Scope, ParametersHolder, WebLinkApiImpl>{

    /**
     * The parameters holder is never read, and each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WebLinkApiImpl {
        val moshi = scope.get<Moshi>()
        val apiClientFactory = scope.get<ApiClientFactory>()
        return WebLinkApiImpl(moshi, apiClientFactory)
    }
}
