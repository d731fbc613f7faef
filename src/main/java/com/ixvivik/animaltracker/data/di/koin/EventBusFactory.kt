/*
 * Koin definition that builds the application event bus, ignoring the resolving scope and any
 * injection parameters.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.AnimaltrackerEventBus
import com.ixvivik.animaltracker.data.repository.datastore.GuavaEventBusDelegator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventBusFactory : Function2<Scope, ParametersHolder, AnimaltrackerEventBus> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AnimaltrackerEventBus {
        // Each call makes a new delegator; UtilsModuleDefinition registers this factory as single,
        // so one instance is shared.
        return GuavaEventBusDelegator()
    }
}
