/*
 * Koin definition that creates a FileReader with no dependencies; FileModuleBlock registers it as
 * a single, built on first request.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.utils.FileReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileReaderDefinition : (Scope, ParametersHolder) -> FileReader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FileReader {
        return FileReader()
    }
}
