/*
 * Creates a fresh BaseJsonApiMapper each time Koin invokes this single shared object; the result
 * keeps its concrete type, and the scope and parameters are ignored.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.BaseJsonApiMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BaseJsonApiMapperFactory : (Scope, ParametersHolder) -> BaseJsonApiMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BaseJsonApiMapper {
        return BaseJsonApiMapper()
    }
}
