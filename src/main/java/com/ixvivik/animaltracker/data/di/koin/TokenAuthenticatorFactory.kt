/*
 * Koin definition body that builds a TokenAuthenticator from five beans taken from the scope it
 * receives. The call-site parameters are ignored.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.device.LogSettingsManager
import com.ixvivik.animaltracker.data.net.client.TlsV1_2
import com.ixvivik.animaltracker.data.net.client.TokenAuthenticator
import com.ixvivik.animaltracker.data.net.connection.PlatformInformation
import com.ixvivik.animaltracker.data.net.connection.TokenManager
import okhttp3.HttpUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TokenAuthenticatorFactory : (Scope, ParametersHolder) -> TokenAuthenticator {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TokenAuthenticator {
        // Resolves to the SharedPreferencesTokenManager bean wherever TokenManagerOptions binds
        // that bean to TokenManager.
        val tokenManager: TokenManager = scope.get()
        val logSettingsManager: LogSettingsManager = scope.get()
        val platformInformation: PlatformInformation = scope.get()
        val tlsV1_2: TlsV1_2 = scope.get()
        // The HttpUrl is looked up by its named qualifier, so it must be registered under exactly
        // "base-url". An unqualified HttpUrl definition would not match.
        val baseUrl: HttpUrl = scope.get(named("base-url"))
        return TokenAuthenticator(
            tokenManager = tokenManager,
            logSettingsManager = logSettingsManager,
            platformInformation = platformInformation,
            tlsV1_2 = tlsV1_2,
            baseUrl = baseUrl,
        )
    }
}
