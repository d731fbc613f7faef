/*
 * Koin definition that builds a LoginPresenterImpl and hands it the LoginPresenter.View resolved
 * from the scope Koin passes to invoke.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.LoginPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.LoginPresenterImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoginPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // get throws if no View is defined in this scope.
        return LoginPresenterImpl(scope.get<LoginPresenter.View>())
    }
}
