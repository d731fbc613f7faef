package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.UserProfileViewMapper
import org.koin.core.definition.Definition

// Definition of UserProfileViewMapper
val UserProfileViewMapperDefinition: Definition<UserProfileViewMapper> = {
    UserProfileViewMapper()
}
