/*
 * Builds a MainPresenterImpl as a Koin definition. The view and the map type, animal, place and
 * fence mappers all come from the scope Koin hands to invoke. The return type is Any, so nothing
 * here states the presenter's type to the caller.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.MainPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.MainPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.FenceViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.MapTypeMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceViewMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MainPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Order matters: each argument is matched by position to a constructor parameter.
        return MainPresenterImpl(
                scope.get<MainPresenter.View>(),
                scope.get<MapTypeMapper>(),
                scope.get<AnimalViewMapper>(),
                scope.get<PlaceViewMapper>(),
                scope.get<FenceViewMapper>()
        )
    }
}
