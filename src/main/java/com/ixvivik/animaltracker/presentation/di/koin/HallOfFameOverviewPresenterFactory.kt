/*
 * Koin definition that builds a HallOfFameOverviewPresenterImpl from the View found in the
 * resolving scope; the ParametersHolder goes unused.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.HallOfFameOverviewPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.HallOfFameOverviewPresenterImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HallOfFameOverviewPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each invoke runs the constructor, so every call produces a new presenter object.
        return HallOfFameOverviewPresenterImpl(scope.get<HallOfFameOverviewPresenter.View>())
    }
}
