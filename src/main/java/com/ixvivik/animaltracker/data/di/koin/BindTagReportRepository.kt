/*
 * Binds TagReportRepository onto the TagReportRepositoryImpl definition passed to it.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.TagReportRepositoryImpl
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object BindTagReportRepository : (BeanDefinition<TagReportRepositoryImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<TagReportRepositoryImpl>) = with(definition) {
        // Only adds a lookup type; the definition's kind, qualifier and factory are left as they
        // were.
        bind<TagReportRepository>()
    }
}
