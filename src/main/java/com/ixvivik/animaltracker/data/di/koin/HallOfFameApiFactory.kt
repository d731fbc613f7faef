/*
 * Builds a HallOfFameApiImpl for a Koin definition by resolving Moshi and ApiClientFactory from
 * the given scope and passing them to its constructor.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.v3_0.HallOfFameApiImpl
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HallOfFameApiFactory : Function2<Scope, ParametersHolder, HallOfFameApiImpl>{

    /**
     * The parameters holder is ignored; both dependencies must already be defined in the scope or
     * the lookup fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HallOfFameApiImpl {
        val moshi = scope.get<Moshi>()
        val apiClientFactory = scope.get<ApiClientFactory>()
        return HallOfFameApiImpl(moshi, apiClientFactory)
    }
}
