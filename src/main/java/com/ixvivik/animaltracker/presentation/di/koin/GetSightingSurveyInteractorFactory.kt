/*
 * Instantiates GetSightingSurveyInteractorImpl and fetches its five dependencies from the
 * receiving Koin scope.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.impl.GetSightingSurveyInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2 with the scope first and parameters second, which matches the shape of a
 * Koin definition lambda.
 */
class GetSightingSurveyInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder) =
        GetSightingSurveyInteractorImpl(factory.get(), factory.get(), factory.get(), factory.get(), factory.get())
}
