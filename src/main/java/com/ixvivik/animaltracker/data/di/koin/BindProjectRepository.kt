/*
 * Adds ProjectRepository to the secondary types of the ProjectRepositoryImpl definition it
 * receives, so Koin resolves that type through the same definition and lifetime.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.repository.ProjectRepositoryImpl
import com.ixvivik.animaltracker.domain.repository.ProjectRepository

import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object BindProjectRepository : (BeanDefinition<ProjectRepositoryImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<ProjectRepositoryImpl>) = with(definition) {
        bind<ProjectRepository>()
    }
}
