/*
 * Adds QueueTagReportInteractor to the secondary types of the QueueTagReportInteractorImpl Koin
 * definition, so lookups by that interface return the implementation.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.domain.interactors.QueueTagReportInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.QueueTagReportInteractorImpl
import org.koin.core.definition.BeanDefinition

internal object QueueTagReportInteractorBinding : Function1<BeanDefinition<QueueTagReportInteractorImpl>, Unit> {
    override fun invoke(definition: BeanDefinition<QueueTagReportInteractorImpl>) {
        // Appending instead of assigning fresh keeps any secondary types set earlier.
        definition.secondaryTypes = definition.secondaryTypes + QueueTagReportInteractor::class
    }
}
