/*
 * Adds UserApi to the secondary types of the UserApiImpl definition, so lookups by that interface
 * return this bean.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.UserApi
import com.ixvivik.animaltracker.data.net.v1_0.UserApiImpl
import org.koin.core.definition.BeanDefinition

/**
 * Secondary types for [UserApiImpl]
 */
internal object UserApiImplSecondaryTypes : (BeanDefinition<UserApiImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<UserApiImpl>) {
        // Types already listed are kept.
        definition.secondaryTypes = definition.secondaryTypes + UserApi::class
    }
}
