/*
 * Pairs a track activity type with its start time and UTC offset.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import com.ixvivik.animaltracker.domain.model.TrackActivityType
import org.threeten.bp.OffsetDateTime

data class TrackActivityViewModel(
    val activityType: TrackActivityType,
    val startTimestamp: OffsetDateTime
) : ViewModel
