/*
 * Adds WebContentLoader's class to the secondary types of the WebContentLoader bean definition, in
 * the same way as TextFormatHelperSecondaryTypes.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.ui.common.WebContentLoader
import org.koin.core.definition.BeanDefinition

internal object WebContentLoaderSecondaryTypes : (BeanDefinition<WebContentLoader>) -> Unit {
    override fun invoke(definition: BeanDefinition<WebContentLoader>) {
        // Keeps any secondary types already on the definition.
        definition.secondaryTypes += WebContentLoader::class
    }
}
