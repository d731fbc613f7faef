/*
 * Koin module body that registers two singletons: an ImageCompressor, explicitly deferred until
 * first requested, and the AnimaltrackerEventBus built by EventBusFactory.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.AnimaltrackerEventBus
import com.ixvivik.animaltracker.data.utils.ImageCompressor
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions

internal object UtilsModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // onOptions then runs ImageCompressorSecondaryTypes on this definition to add its extra
        // bound type.
        module.single<ImageCompressor>(
            createdAtStart = false,
            definition = ImageCompressorFactory()
        )
            .onOptions(ImageCompressorSecondaryTypes)

        module.single<AnimaltrackerEventBus>(definition = EventBusFactory)
    }
}
