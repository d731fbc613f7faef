/*
 * Makes the WebLinkApiImpl bean resolvable as WebLinkRepository, so code asking for that domain
 * interface receives this implementation.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.v3_0.WebLinkApiImpl
import com.ixvivik.animaltracker.domain.repository.WebLinkRepository
import org.koin.core.definition.BeanDefinition

/**
 * Secondary types for [WebLinkApiImpl]
 */
internal object WebLinkApiImplSecondaryTypes : (BeanDefinition<WebLinkApiImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<WebLinkApiImpl>) {
        // Appending with plus keeps previously registered types.
        definition.secondaryTypes = definition.secondaryTypes + WebLinkRepository::class
    }
}
