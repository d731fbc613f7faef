/*
 * Koin factory function that builds LogSettingsDefaultManager from a single dependency.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.data.device.LogSettingsDefaultManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LogSettingsDefaultManagerFactory : Function2<Scope, ParametersHolder, LogSettingsDefaultManager> {
    override fun invoke(scope: Scope, it: ParametersHolder): LogSettingsDefaultManager {
        // The argument's type is inferred from the constructor parameter, and the call parameters
        // are unused.
        return LogSettingsDefaultManager(scope.get())
    }
}
