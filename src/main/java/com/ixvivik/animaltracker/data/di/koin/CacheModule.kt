/*
 * Registers four entity caches on the module it is given, each as a Koin single with an extra
 * configuration step from its matching SecondaryTypes helper.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.cache.ReportEntityCache
import com.ixvivik.animaltracker.data.cache.SightingEntityCache
import com.ixvivik.animaltracker.data.cache.TagReportEntityCache
import com.ixvivik.animaltracker.data.cache.UserProfileEntityCache
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

internal class CacheModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            // singleOf builds each cache through its constructor and resolves the arguments from
            // the container. The trailing block receives the definition being configured. Singles
            // are created on first request, so the order of these lines does not set the
            // construction order.
            singleOf(::SightingEntityCache) { SightingCacheSecondaryTypes(this) }
            singleOf(::ReportEntityCache) { ReportCacheSecondaryTypes(this) }
            singleOf(::UserProfileEntityCache) { UserProfileCacheSecondaryTypes(this) }
            singleOf(::TagReportEntityCache) { TagReportCacheSecondaryTypes(this) }
        }
    }
}
