/*
 * Applied to the bean definition of ReportEntityCache, this adds ReportCache as a secondary type,
 * so requests for ReportCache resolve to that same definition.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.cache.ReportCache
import com.ixvivik.animaltracker.data.cache.ReportEntityCache
import org.koin.core.definition.BeanDefinition

internal object ReportCacheSecondaryTypes : (BeanDefinition<ReportEntityCache>) -> Unit {
    override fun invoke(definition: BeanDefinition<ReportEntityCache>) {
        definition.apply {
            secondaryTypes += ReportCache::class
        }
    }
}
