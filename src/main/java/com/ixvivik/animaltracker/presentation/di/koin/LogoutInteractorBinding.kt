/*
 * Adds LogoutInteractor to the secondary types of the LogoutInteractorImpl Koin definition, so
 * requests for the interface resolve to it.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.LogoutInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.LogoutInteractorImpl
import org.koin.core.definition.BeanDefinition

internal object LogoutInteractorBinding : Function1<BeanDefinition<LogoutInteractorImpl>, Unit> {
    override fun invoke(definition: BeanDefinition<LogoutInteractorImpl>) {
        // The old list is extended with this type, not replaced.
        definition.secondaryTypes = definition.secondaryTypes + LogoutInteractor::class
    }
}
