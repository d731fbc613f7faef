/*
 * Lets the Koin definition for LoginInteractorImpl also be looked up as LoginInteractor by adding
 * that interface to its secondary types.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.LoginInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.LoginInteractorImpl
import org.koin.core.definition.BeanDefinition

internal object LoginInteractorBinding : Function1<BeanDefinition<LoginInteractorImpl>, Unit> {
    override fun invoke(definition: BeanDefinition<LoginInteractorImpl>) {
        // Other secondary types stay, since this appends to the list.
        definition.secondaryTypes = definition.secondaryTypes + LoginInteractor::class
    }
}
