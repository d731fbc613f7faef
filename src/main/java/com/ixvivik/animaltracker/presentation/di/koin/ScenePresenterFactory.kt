/*
 * Koin definition that creates a ScenePresenterImpl whose single dependency, its View, is resolved
 * from the scope given to invoke.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.ScenePresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.ScenePresenterImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ScenePresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // get throws if no View is defined in this scope.
        return ScenePresenterImpl(scope.get<ScenePresenter.View>())
    }
}
