/*
 * Holds one position fix as a parcelable value that sorts by its optional timestamp.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import org.threeten.bp.OffsetDateTime

@Suppress("MemberVisibilityCanBePrivate")
@Parcelize
data class LocationViewModel(
        val timestamp: OffsetDateTime?,
        val latitude: Float,
        val longitude: Float
) : ViewModel, Parcelable, Comparable<LocationViewModel> {

    override fun compareTo(other: LocationViewModel): Int {
        // If either timestamp is null the two fixes compare as equal, whatever their coordinates.
        return if (timestamp != null && other.timestamp != null) {
            timestamp.compareTo(other.timestamp)
        } else {
            0
        }
    }
}
