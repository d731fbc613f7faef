/*
 * Applied to the bean definition of UserProfileEntityCache, this adds UserProfileCache as a
 * secondary type, so requests for UserProfileCache resolve to that same definition.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.cache.UserProfileCache
import com.ixvivik.animaltracker.data.cache.UserProfileEntityCache
import org.koin.core.definition.BeanDefinition

internal object UserProfileCacheSecondaryTypes : (BeanDefinition<UserProfileEntityCache>) -> Unit {
    override fun invoke(definition: BeanDefinition<UserProfileEntityCache>) {
        definition.apply {
            secondaryTypes += UserProfileCache::class
        }
    }
}
