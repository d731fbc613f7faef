/*
 * Koin definition that builds an ImageCompressor from the Context already registered in the
 * resolving scope.
 */
package com.ixvivik.animaltracker.data.di.koin

import android.content.Context
import com.ixvivik.animaltracker.data.utils.ImageCompressor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ImageCompressorFactory : Function2<Scope, ParametersHolder, ImageCompressor> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ImageCompressor {
        // Resolution fails here if no Context is bound in the scope.
        return ImageCompressor(p1.get<Context>())
    }
}
