/*
 * Adds HallOfFameRepository to the secondary types of the HallOfFameApiImpl definition, so
 * requests for that domain interface are served by this bean.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.v3_0.HallOfFameApiImpl
import com.ixvivik.animaltracker.domain.repository.HallOfFameRepository
import org.koin.core.definition.BeanDefinition

/**
 * Secondary types for [HallOfFameApiImpl]
 */
internal object HallOfFameApiImplSecondaryTypes : (BeanDefinition<HallOfFameApiImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<HallOfFameApiImpl>) {
        // Appending with plus leaves earlier entries intact.
        definition.secondaryTypes = definition.secondaryTypes + HallOfFameRepository::class
    }
}
