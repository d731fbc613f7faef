/*
 * Koin definition that builds FencesApiImpl from the scope's Moshi instance and ApiClientFactory.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.v3_0.FencesApiImpl
import com.squareup.moshi.Moshi

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of the [FencesApiImpl] implementation from the repository module
 */
class FencesApiDefinition : Function2<Scope, ParametersHolder, Any> {

    /**
     * Both dependencies are looked up by type, and a missing definition makes the lookup throw
     * rather than return null.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        FencesApiImpl(
            scope.get<Moshi>(),
            scope.get<ApiClientFactory>()
        )

}
