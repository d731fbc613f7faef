/*
 * Adds PostEntityJsonMapper's own class to a Koin bean definition's secondary types.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.mapper.local.PostEntityJsonMapper
import org.koin.core.definition.BeanDefinition

@Suppress("unused")
internal object SecondaryTypesOfPostEntityJsonMapper : (BeanDefinition<PostEntityJsonMapper>) -> Unit {
    override fun invoke(definition: BeanDefinition<PostEntityJsonMapper>) {
        // Appends rather than replaces, so a second call adds a duplicate entry.
        definition.secondaryTypes += PostEntityJsonMapper::class
    }
}
