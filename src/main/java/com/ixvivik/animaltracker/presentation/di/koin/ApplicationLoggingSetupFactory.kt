/*
 * Koin factory function that builds ApplicationLoggingSetup from three dependencies taken from the
 * calling scope, ignoring the call parameters.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.ApplicationLoggingSetup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ApplicationLoggingSetupFactory : Function2<Scope, ParametersHolder, ApplicationLoggingSetup> {
    override fun invoke(scope: Scope, it: ParametersHolder): ApplicationLoggingSetup {
        // Each scope.get() infers its type from the matching constructor parameter, and Koin
        // throws if that type has no definition.
        return ApplicationLoggingSetup(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
