/*
 * Koin definition that constructs a BlogPostViewMapper directly, drawing no dependencies from the
 * scope it runs in.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.BlogPostViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BlogPostViewMapperDefinition: Scope.(ParametersHolder) -> BlogPostViewMapper = { BlogPostViewMapper() }
