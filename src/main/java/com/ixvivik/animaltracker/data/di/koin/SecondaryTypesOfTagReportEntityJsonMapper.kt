/*
 * Adds TagReportEntityJsonMapper's own class to a Koin bean definition's list of secondary types.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.local.TagReportEntityJsonMapper
import org.koin.core.definition.BeanDefinition

@Suppress("unused")
internal object SecondaryTypesOfTagReportEntityJsonMapper : (BeanDefinition<TagReportEntityJsonMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<TagReportEntityJsonMapper>) {
        // Appends rather than replaces, so a second call adds a duplicate entry.
        definition.secondaryTypes += TagReportEntityJsonMapper::class
    }
}
