/*
 * Koin definition that produces a MapFilterSettingsPresenterImpl from the scope's
 * MapFilterSettingsPresenter.View and UserProfileViewMapper; values passed at lookup are ignored.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.MapFilterSettingsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.MapFilterSettingsPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.UserProfileViewMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MapFilterSettingsPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The settings and animal sighting factories also request UserProfileViewMapper, so a
        // change to its definition reaches all three.
        return MapFilterSettingsPresenterImpl(
                scope.get<MapFilterSettingsPresenter.View>(),
                scope.get<UserProfileViewMapper>()
        )
    }
}
