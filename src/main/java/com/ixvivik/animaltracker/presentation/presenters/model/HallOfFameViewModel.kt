/*
 * Holds one hall-of-fame entry's display text, optional image URL and creation and update times as
 * a parcelable value; its id stays private to the class.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import org.threeten.bp.OffsetDateTime

@Parcelize
data class HallOfFameViewModel(
        private val id: String,
        val contentUrl: String,
        val imageUrl: String?,
        val title: String,
        val reason: String,
        val intro: String,

        val createdAt: OffsetDateTime,
        val updatedAt: OffsetDateTime
) : ViewModel, Parcelable
