/*
 * Koin definition that creates a FileManager with no dependencies; FileModuleBlock registers it as
 * a single, so it runs once per container.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.cache.FileManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileManagerDefinition : (Scope, ParametersHolder) -> FileManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FileManager {
        return FileManager()
    }
}
