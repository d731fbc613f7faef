/*
 * Creates a FencesTriggerConfigurationBottomSheetPresenterImpl from three objects taken from the
 * given Koin scope: its View, a FavoriteGroupViewMapper and a FenceTriggerConfigurationViewMapper.
 * Any injection parameters are ignored.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.FencesTriggerConfigurationBottomSheetPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.FencesTriggerConfigurationBottomSheetPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.FavoriteGroupViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.FenceTriggerConfigurationViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FencesTriggerConfigurationBottomSheetPresenterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // The arguments are positional, so they must stay in the constructor's order. Each get
        // throws if the scope cannot reach a definition for its type, which means all three types
        // need to be registered before this factory runs.
        return FencesTriggerConfigurationBottomSheetPresenterImpl(
            scope.get<FencesTriggerConfigurationBottomSheetPresenter.View>(FencesTriggerConfigurationBottomSheetPresenter.View::class),
            scope.get<FavoriteGroupViewMapper>(FavoriteGroupViewMapper::class),
            scope.get<FenceTriggerConfigurationViewMapper>(FenceTriggerConfigurationViewMapper::class)
        )
    }
}
