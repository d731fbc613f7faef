/*
 * Adds GetUserProfileInteractor as a secondary type of the GetUserProfileInteractorImpl Koin
 * definition, letting callers inject the interface instead of the implementation.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.users.GetUserProfileInteractor
import com.ixvivik.animaltracker.domain.interactors.users.impl.GetUserProfileInteractorImpl
import org.koin.core.definition.BeanDefinition

internal object GetUserProfileInteractorBinding : Function1<BeanDefinition<GetUserProfileInteractorImpl>, Unit> {
    override fun invoke(definition: BeanDefinition<GetUserProfileInteractorImpl>) {
        // Appending preserves any secondary types already attached to this definition.
        definition.secondaryTypes = definition.secondaryTypes + GetUserProfileInteractor::class
    }
}
