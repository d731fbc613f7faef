package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.mapper.SpecieViewMapper
import org.koin.core.definition.Definition

// Definition of SpecieViewMapper
val SpecieViewMapperDefinition: Definition<SpecieViewMapper> = {
    SpecieViewMapper()
}
