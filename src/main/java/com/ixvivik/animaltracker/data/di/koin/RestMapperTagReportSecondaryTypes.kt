/*
 * Edits a Koin bean definition for TagReportRestMapper by appending that class to a new copy of
 * its secondary types list, so lookups by that class match.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.TagReportRestMapper
import org.koin.core.definition.BeanDefinition

object RestMapperTagReportSecondaryTypes : (BeanDefinition<TagReportRestMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<TagReportRestMapper>) {
        definition.secondaryTypes = definition.secondaryTypes + TagReportRestMapper::class
    }

}
