/*
 * Lets Koin hand out CloudMessagingPresenterImpl wherever CloudMessagingPresenter is requested, by
 * binding the interface onto the implementation's definition.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.CloudMessagingPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.CloudMessagingPresenterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object CloudMessagingPresenterBinding : Lambda<Unit>(1), (BeanDefinition<CloudMessagingPresenterImpl>) -> Unit {
    /**
     * run makes the definition the receiver, which the bind extension needs. The expression body
     * must be Unit to satisfy the function type.
     */
    override fun invoke(definition: BeanDefinition<CloudMessagingPresenterImpl>) = definition.run {
        bind<CloudMessagingPresenter>()
    }
}
