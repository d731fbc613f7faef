/*
 * Applied to the bean definition of TagReportEntityCache, this adds TagReportCache as a secondary
 * type, so requests for TagReportCache resolve to that same definition.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.cache.TagReportCache
import com.ixvivik.animaltracker.data.cache.TagReportEntityCache
import org.koin.core.definition.BeanDefinition

internal object TagReportCacheSecondaryTypes : (BeanDefinition<TagReportEntityCache>) -> Unit {
    override fun invoke(definition: BeanDefinition<TagReportEntityCache>) {
        definition.apply {
            secondaryTypes += TagReportCache::class
        }
    }
}
