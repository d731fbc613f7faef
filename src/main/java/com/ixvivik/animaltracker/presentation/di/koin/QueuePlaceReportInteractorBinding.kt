/*
 * Makes the QueuePlaceReportInteractorImpl Koin definition answer requests for
 * QueuePlaceReportInteractor by adding the interface as a secondary type.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.QueuePlaceReportInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.QueuePlaceReportInteractorImpl
import org.koin.core.definition.BeanDefinition

internal object QueuePlaceReportInteractorBinding : Function1<BeanDefinition<QueuePlaceReportInteractorImpl>, Unit> {
    override fun invoke(definition: BeanDefinition<QueuePlaceReportInteractorImpl>) {
        // Appends to the existing secondary types, so bindings added earlier are kept.
        definition.secondaryTypes = definition.secondaryTypes + QueuePlaceReportInteractor::class
    }
}
