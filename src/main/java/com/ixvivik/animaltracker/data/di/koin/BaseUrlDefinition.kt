package com.ixvivik.animaltracker.data.di.koin

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * toHttpUrl throws on a malformed string, so a bad base URL fails at first resolution. The system
 * property "animaltracker.baseUrl" points the app at another backend.
 */
internal object BaseUrlDefinition : (Scope, ParametersHolder) -> HttpUrl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HttpUrl {
        return System.getProperty("animaltracker.baseUrl", "https://wildlife-service.example/api/").toHttpUrl()
    }
}
