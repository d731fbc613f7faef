/*
 * Optional avatar and texture ids with an optional track-activity list.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

data class TrackAnnotationViewModel(
    val avatarId: String?,
    val avatarTextureId: String?,
    val trackActivities: List<TrackActivityViewModel>?
) : ViewModel
