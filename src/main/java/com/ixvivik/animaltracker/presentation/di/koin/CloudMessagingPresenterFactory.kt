/*
 * Supplies Koin with a CloudMessagingPresenter whose only dependency, its view, is resolved from
 * the scope in which the definition is invoked.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.CloudMessagingPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.CloudMessagingPresenterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CloudMessagingPresenterFactory : (Scope, ParametersHolder) -> CloudMessagingPresenter {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CloudMessagingPresenter {
        // Every call constructs a new presenter instance.
        return CloudMessagingPresenterImpl(
            scope.get<CloudMessagingPresenter.View>()
        )
    }
}
