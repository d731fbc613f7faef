/*
 * Koin definition that constructs a FenceTriggerConfigurationViewMapper with no arguments, so
 * nothing is resolved from the scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.FenceTriggerConfigurationViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FenceTriggerConfigurationViewMapperDefinition: Scope.(ParametersHolder) -> FenceTriggerConfigurationViewMapper = {
    FenceTriggerConfigurationViewMapper()
}
