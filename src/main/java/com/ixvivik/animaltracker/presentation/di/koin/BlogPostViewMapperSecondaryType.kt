package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.BlogPostViewMapper
import org.koin.core.definition.BeanDefinition

// Binds BlogPostViewMapper as a secondary type of the definition
val BlogPostViewMapperSecondaryType: (BeanDefinition<BlogPostViewMapper>) -> Unit = {
    it.secondaryTypes = it.secondaryTypes + BlogPostViewMapper::class
}
