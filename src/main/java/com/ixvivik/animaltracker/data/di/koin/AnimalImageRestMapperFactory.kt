/*
 * Creates a new AnimalImageRestMapper each time Koin invokes this definition, without using the
 * scope or parameters; callers get it typed only as Any.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.AnimalImageRestMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AnimalImageRestMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return AnimalImageRestMapper()
    }
}
