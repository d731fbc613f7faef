/*
 * Koin option callback that adds ImageCompressor's own class to its bean definition's secondary
 * types.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.utils.ImageCompressor
import org.koin.core.definition.BeanDefinition

internal object ImageCompressorSecondaryTypes : Function1<BeanDefinition<ImageCompressor>, Unit> {
    override fun invoke(it: BeanDefinition<ImageCompressor>) {
        // Appends rather than replaces, so types already listed stay bound.
        it.secondaryTypes = it.secondaryTypes + ImageCompressor::class
    }
}
