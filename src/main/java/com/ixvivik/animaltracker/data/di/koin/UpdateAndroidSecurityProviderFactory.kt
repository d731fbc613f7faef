/*
 * Koin definition that builds an UpdateAndroidSecurityProvider with no arguments;
 * HttpClientModuleBlock registers a new instance of this class as a single.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.connection.sslsocket.UpdateAndroidSecurityProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateAndroidSecurityProviderFactory : (Scope, ParametersHolder) -> UpdateAndroidSecurityProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateAndroidSecurityProvider {
        return UpdateAndroidSecurityProvider()
    }
}
