/*
 * Builds a WebContentLoader from the PlatformInformation resolved in the calling scope, a
 * dependency drawn from the data layer's connection package.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.data.net.connection.PlatformInformation
import com.ixvivik.animaltracker.presentation.ui.common.WebContentLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WebContentLoaderFactory : (Scope, ParametersHolder) -> WebContentLoader {
    /**
     * A new loader is created on each invocation.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): WebContentLoader =
        WebContentLoader(scope.get<PlatformInformation>())
}
