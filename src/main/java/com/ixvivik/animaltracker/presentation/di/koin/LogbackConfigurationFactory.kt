/*
 * Koin factory function that builds LogbackConfiguration from four dependencies resolved from the
 * calling scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.data.logging.LogbackConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LogbackConfigurationFactory : Function2<Scope, ParametersHolder, LogbackConfiguration> {
    override fun invoke(scope: Scope, it: ParametersHolder): LogbackConfiguration {
        // Each scope.get() resolves by the type of the matching constructor parameter, and Koin
        // throws when no definition matches.
        return LogbackConfiguration(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
