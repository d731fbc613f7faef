/*
 * Edits a Koin bean definition for BlogPostRestMapper by appending that class to a new copy of its
 * secondary types list, so lookups by it match.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.net.v1_0.BlogPostRestMapper
import org.koin.core.definition.BeanDefinition

object RestMapperBlogPostSecondaryTypes : (BeanDefinition<BlogPostRestMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<BlogPostRestMapper>) {
        definition.secondaryTypes = definition.secondaryTypes + BlogPostRestMapper::class
    }
}
