/*
 * Adds AppSettingRepository as a secondary type on the AppSettingRepositoryImpl definition it is
 * given, so resolving that type from Koin returns what that definition builds.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.AppSettingRepositoryImpl
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository

import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object BindAppSettingRepository : (BeanDefinition<AppSettingRepositoryImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<AppSettingRepositoryImpl>) = with(definition) {
        bind<AppSettingRepository>()
    }
}
