/*
 * Koin definition that supplies the CoroutineScope, built as a SyncScope nested in
 * RoomDataStoreSynchronizationManager; the scope and parameters go unused.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStoreSynchronizationManager
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ThreadingCoroutineScopeFactory : Function2<Scope, ParametersHolder, CoroutineScope> {
    override fun invoke(
        p1: Scope, p2: ParametersHolder
    ): CoroutineScope {
        // Each call yields a fresh scope; ThreadingModuleDefinition registers this as single, so
        // one instance is shared.
        return RoomDataStoreSynchronizationManager.SyncScope()
    }
}
