/*
 * Builds an AnimalSightingPresenterImpl as a Koin definition. Its Function2 over Scope and
 * ParametersHolder matches the shape of Koin's definition lambda, so Koin can pass in the scope
 * that supplies the view and the three mappers.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.AnimalSightingPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.AnimalSightingPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.SightingViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.UserProfileViewMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AnimalSightingPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Arguments are matched by position, so the get calls must stay in the constructor's
        // order, and a type with no definition in the scope makes get throw.
        return AnimalSightingPresenterImpl(
                scope.get<AnimalSightingPresenter.View>(),
                scope.get<AnimalViewMapper>(),
                scope.get<SightingViewMapper>(),
                scope.get<UserProfileViewMapper>()
        )
    }
}
