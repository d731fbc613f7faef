/*
 * Sets a Koin definition option that makes the QrCodePresenterImpl bean resolvable by the
 * QrCodePresenter interface as well.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.QrCodePresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.QrCodePresenterImpl
import org.koin.core.definition.BeanDefinition

internal object QrCodePresenterBinding : (BeanDefinition<QrCodePresenterImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<QrCodePresenterImpl>) {
        // Appends, so earlier secondary types remain.
        definition.secondaryTypes = definition.secondaryTypes + QrCodePresenter::class
    }
}
