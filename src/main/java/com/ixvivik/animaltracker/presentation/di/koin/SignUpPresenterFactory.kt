/*
 * Koin definition that creates a SignUpPresenterImpl around the SignUpPresenter.View resolved from
 * the scope Koin passes in; the ParametersHolder is unused.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.SignUpPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.SignUpPresenterImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SignUpPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // get throws when no View is defined.
        return SignUpPresenterImpl(scope.get<SignUpPresenter.View>())
    }
}
