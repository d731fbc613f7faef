/*
 * Builds HallOfFameApiImpl for Koin from the scope's Moshi and ApiClientFactory, the same pair the
 * fences API definition uses.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.v3_0.HallOfFameApiImpl
import com.squareup.moshi.Moshi

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of the [HallOfFameApiImpl] implementation from the repository module
 */
class HallOfFameApiDefinition : Function2<Scope, ParametersHolder, Any> {

    /**
     * Injection parameters are ignored, so each call depends only on what the scope provides.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        HallOfFameApiImpl(
            scope.get<Moshi>(),
            scope.get<ApiClientFactory>()
        )

}
