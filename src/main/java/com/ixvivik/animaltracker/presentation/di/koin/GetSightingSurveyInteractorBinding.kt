/*
 * Binds GetSightingSurveyInteractor as an extra type on the GetSightingSurveyInteractorImpl Koin
 * definition, so the interface can be injected in its place.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.GetSightingSurveyInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetSightingSurveyInteractorImpl
import org.koin.core.definition.BeanDefinition

internal object GetSightingSurveyInteractorBinding : Function1<BeanDefinition<GetSightingSurveyInteractorImpl>, Unit> {
    override fun invoke(definition: BeanDefinition<GetSightingSurveyInteractorImpl>) {
        // Existing secondary types are kept, because the list is extended, not reassigned fresh.
        definition.secondaryTypes = definition.secondaryTypes + GetSightingSurveyInteractor::class
    }
}
