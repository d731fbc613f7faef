/*
 * Makes the Koin definition for GetProjectsInteractorImpl also answer requests for
 * GetProjectsInteractor, so callers can depend on the interface.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.GetProjectsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetProjectsInteractorImpl
import org.koin.core.definition.BeanDefinition

internal object GetProjectsInteractorBinding : Function1<BeanDefinition<GetProjectsInteractorImpl>, Unit> {
    override fun invoke(definition: BeanDefinition<GetProjectsInteractorImpl>) {
        // Builds a new list that keeps the earlier secondary types and adds this one.
        definition.secondaryTypes = definition.secondaryTypes + GetProjectsInteractor::class
    }
}
