/*
 * Koin definition options that list TokenAuthenticator among its own bean's secondary types, so
 * that bean is indexed under that class.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.client.TokenAuthenticator
import org.koin.core.definition.BeanDefinition

internal object TokenAuthenticatorOptions : (BeanDefinition<TokenAuthenticator>) -> Unit {
    override fun invoke(definition: BeanDefinition<TokenAuthenticator>) {
        definition.secondaryTypes += TokenAuthenticator::class
    }
}
