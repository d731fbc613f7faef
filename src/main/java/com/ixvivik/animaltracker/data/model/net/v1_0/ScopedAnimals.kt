/*
 * Pairs a collection of animal entities with an optional set of ids.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.ixvivik.animaltracker.data.model.disk.AnimalEntity

data class ScopedAnimals(
    val animals: Collection<AnimalEntity>,
    val ids: Set<String>?
)
