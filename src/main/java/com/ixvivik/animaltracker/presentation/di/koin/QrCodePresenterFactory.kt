/*
 * Koin definition that creates a QrCodePresenterImpl around the QrCodePresenter.View resolved from
 * the scope handed to invoke.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.QrCodePresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.QrCodePresenterImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class QrCodePresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Lookup parameters are ignored; only the View is resolved.
        return QrCodePresenterImpl(scope.get<QrCodePresenter.View>())
    }
}
