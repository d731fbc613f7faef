/*
 * Creates a new TagReportRestMapper on every Koin invocation without reading the scope or
 * parameters; callers get it typed only as Any.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.TagReportRestMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TagReportRestMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return TagReportRestMapper()
    }
}
