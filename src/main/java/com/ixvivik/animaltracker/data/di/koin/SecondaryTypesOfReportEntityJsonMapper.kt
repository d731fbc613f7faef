/*
 * Adds ReportEntityJsonMapper's own class to a Koin bean definition's secondary types.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.local.ReportEntityJsonMapper
import org.koin.core.definition.BeanDefinition

@Suppress("unused")
internal object SecondaryTypesOfReportEntityJsonMapper : (BeanDefinition<ReportEntityJsonMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<ReportEntityJsonMapper>) {
        // Appends rather than replaces, so a second call adds a duplicate entry.
        definition.secondaryTypes += ReportEntityJsonMapper::class
    }
}
