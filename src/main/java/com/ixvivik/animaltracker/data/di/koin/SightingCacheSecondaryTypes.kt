/*
 * Applied to the bean definition of SightingEntityCache, this adds SightingCache as a secondary
 * type, so requests for SightingCache resolve to that same definition.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.cache.SightingCache
import com.ixvivik.animaltracker.data.cache.SightingEntityCache
import org.koin.core.definition.BeanDefinition

internal object SightingCacheSecondaryTypes : (BeanDefinition<SightingEntityCache>) -> Unit {
    override fun invoke(definition: BeanDefinition<SightingEntityCache>) {
        definition.apply {
            secondaryTypes += SightingCache::class
        }
    }
}
