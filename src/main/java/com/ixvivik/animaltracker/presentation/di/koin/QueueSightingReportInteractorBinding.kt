/*
 * Binds QueueSightingReportInteractor as an extra type on the Koin definition of
 * QueueSightingReportInteractorImpl, so callers can inject the interface.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.QueueSightingReportInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.QueueSightingReportInteractorImpl
import org.koin.core.definition.BeanDefinition

internal object QueueSightingReportInteractorBinding : Function1<BeanDefinition<QueueSightingReportInteractorImpl>, Unit> {
    override fun invoke(definition: BeanDefinition<QueueSightingReportInteractorImpl>) {
        // Builds a new list from the existing secondary types plus this interface, leaving earlier
        // ones in place.
        definition.secondaryTypes = definition.secondaryTypes + QueueSightingReportInteractor::class
    }
}
