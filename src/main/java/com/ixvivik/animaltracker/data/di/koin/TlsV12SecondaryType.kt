/*
 * Option block that HttpClientModuleBlock passes to onOptions, appending TlsV1_2 to the
 * definition's secondaryTypes list.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.client.TlsV1_2
import org.koin.core.definition.BeanDefinition

internal object TlsV12SecondaryType : (BeanDefinition<TlsV1_2>) -> Unit {
    override fun invoke(definition: BeanDefinition<TlsV1_2>) {
        definition.secondaryTypes = definition.secondaryTypes + TlsV1_2::class
    }
}
