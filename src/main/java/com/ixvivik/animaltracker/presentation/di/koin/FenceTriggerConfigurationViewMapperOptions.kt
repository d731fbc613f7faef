/*
 * Passes as the options lambda of a Koin definition, so the bean is also bound as
 * FenceTriggerConfigurationViewMapper.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.FenceTriggerConfigurationViewMapper
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object FenceTriggerConfigurationViewMapperOptions :
    (BeanDefinition<FenceTriggerConfigurationViewMapper>) -> Unit {

    /**
     * bind records the reified type on the definition, so get of that type finds this bean.
     */
    override fun invoke(definition: BeanDefinition<FenceTriggerConfigurationViewMapper>) =
        definition.bind<FenceTriggerConfigurationViewMapper>()
}
