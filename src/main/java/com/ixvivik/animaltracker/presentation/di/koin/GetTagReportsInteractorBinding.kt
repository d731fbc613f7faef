/*
 * Makes Koin also serve the GetTagReportsInteractorImpl definition when GetTagReportsInteractor is
 * requested, by adding that interface as a secondary type.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.GetTagReportsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetTagReportsInteractorImpl
import org.koin.core.definition.BeanDefinition

internal object GetTagReportsInteractorBinding : Function1<BeanDefinition<GetTagReportsInteractorImpl>, Unit> {
    override fun invoke(definition: BeanDefinition<GetTagReportsInteractorImpl>) {
        // Keeps prior secondary types and appends this interface to a new list.
        definition.secondaryTypes = definition.secondaryTypes + GetTagReportsInteractor::class
    }
}
