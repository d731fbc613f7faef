/*
 * Registers GetTagReportInteractor as an extra type on the Koin definition of
 * GetTagReportInteractorImpl, so it can be injected by interface.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.GetTagReportInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetTagReportInteractorImpl
import org.koin.core.definition.BeanDefinition

internal object GetTagReportInteractorBinding : Function1<BeanDefinition<GetTagReportInteractorImpl>, Unit> {
    override fun invoke(definition: BeanDefinition<GetTagReportInteractorImpl>) {
        // Extends the current list, so secondary types set before this call are kept.
        definition.secondaryTypes = definition.secondaryTypes + GetTagReportInteractor::class
    }
}
