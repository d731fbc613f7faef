/*
 * Koin definition that builds TlsV1_2 from two values resolved by type from the requesting scope.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.client.TlsV1_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TlsV12Factory : (Scope, ParametersHolder) -> TlsV1_2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TlsV1_2 {
        return TlsV1_2(scope.get(), scope.get())
    }
}
