/*
 * Adds GetQrContentInteractor as a secondary type of the GetQrContentInteractorImpl Koin
 * definition, so code can inject it by the interface.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.GetQrContentInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetQrContentInteractorImpl
import org.koin.core.definition.BeanDefinition

internal object GetQrContentInteractorBinding : Function1<BeanDefinition<GetQrContentInteractorImpl>, Unit> {
    override fun invoke(definition: BeanDefinition<GetQrContentInteractorImpl>) {
        // The plus operator returns a new list, so earlier secondary types are kept.
        definition.secondaryTypes = definition.secondaryTypes + GetQrContentInteractor::class
    }
}
