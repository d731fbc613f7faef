/*
 * Koin definition that builds a SettingsPresenterImpl from the SettingsPresenter.View and
 * UserProfileViewMapper found in the resolving scope; parameters are unused.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.SettingsPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.SettingsPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.UserProfileViewMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each invoke runs the constructor again, so every resolution through this function yields
        // a separate presenter object.
        return SettingsPresenterImpl(
                scope.get<SettingsPresenter.View>(),
                scope.get<UserProfileViewMapper>()
        )
    }
}
