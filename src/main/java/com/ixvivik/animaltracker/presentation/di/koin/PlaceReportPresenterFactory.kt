/*
 * Koin definition that builds a PlaceReportPresenterImpl from the scope's View plus two mappers,
 * one for places and one for place reports; the ParametersHolder is unused.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.PlaceReportPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.PlaceReportPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceReportViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceViewMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlaceReportPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // If either mapper has no definition in the scope, get throws before the constructor runs.
        return PlaceReportPresenterImpl(
                scope.get<PlaceReportPresenter.View>(),
                scope.get<PlaceViewMapper>(),
                scope.get<PlaceReportViewMapper>()
        )
    }
}
