/*
 * Creates a PrettyTime relative-time formatter bound to the device's default locale.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import java.util.Locale
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.ocpsoft.prettytime.PrettyTime

internal object PrettyTimeFactory : (Scope, ParametersHolder) -> PrettyTime {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PrettyTime {
        // The locale is read each time Koin invokes this factory.
        return PrettyTime(Locale.getDefault())
    }
}
