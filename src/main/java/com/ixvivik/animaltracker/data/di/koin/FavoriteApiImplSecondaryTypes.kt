/*
 * Adds FavoriteApi to the secondary types of the FavoriteApiImpl definition, so Koin can hand out
 * this same bean wherever that interface is requested.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.FavoriteApi
import com.ixvivik.animaltracker.data.net.v1_0.FavoriteApiImpl
import org.koin.core.definition.BeanDefinition

/**
 * Secondary types for [FavoriteApiImpl]
 */
internal object FavoriteApiImplSecondaryTypes : (BeanDefinition<FavoriteApiImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<FavoriteApiImpl>) {
        // Building a new list with plus keeps any types registered earlier.
        definition.secondaryTypes = definition.secondaryTypes + FavoriteApi::class
    }
}
