/*
 * Supplies Koin with a ProjectRepositoryImpl backed by the in-memory project data store.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.ProjectRepositoryImpl
import com.ixvivik.animaltracker.data.repository.datastore.InMemoryProjectDataStore

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of the [ProjectRepositoryImpl] implementation from the repository module
 */
class ProjectRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {

    /**
     * Only InMemoryProjectDataStore is resolved, so whether this repository shares project state
     * with others depends on how the scope registers that store.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ProjectRepositoryImpl(
            scope.get<InMemoryProjectDataStore>()
        )
    }

}
