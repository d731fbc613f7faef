package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalViewMapper
import org.koin.core.definition.BeanDefinition

// Binds AnimalViewMapper as a secondary type of the definition
val AnimalViewMapperSecondaryType: (BeanDefinition<AnimalViewMapper>) -> Unit = {
    it.secondaryTypes = it.secondaryTypes + AnimalViewMapper::class
}
