/*
 * Lets a Koin definition of HallOfFameApiImpl also answer requests for HallOfFameRepository; being
 * a function object, it can be passed as that definition's options.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.v3_0.HallOfFameApiImpl
import com.ixvivik.animaltracker.domain.repository.HallOfFameRepository

import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object BindHallOfFameRepository : (BeanDefinition<HallOfFameApiImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<HallOfFameApiImpl>) = with(definition) {
        bind<HallOfFameRepository>()
    }
}
