/*
 * Bundles the animals, places and fences for one map overview; each of the three collections may
 * be null.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

data class MapOverviewContentViewModel(val animals: Collection<AnimalViewModel>?,
                                       val places: Collection<PlaceViewModel>?,
                                       val fences: Collection<FenceViewModel>?)
