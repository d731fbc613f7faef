package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.UserProfileViewMapper
import org.koin.core.definition.BeanDefinition

// Binds UserProfileViewMapper as a secondary type of the definition
val UserProfileViewMapperSecondaryType: (BeanDefinition<UserProfileViewMapper>) -> Unit = {
    it.secondaryTypes = it.secondaryTypes + UserProfileViewMapper::class
}
