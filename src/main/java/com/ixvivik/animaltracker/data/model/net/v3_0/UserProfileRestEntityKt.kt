/*
 * Maps feature strings from the profile to AnimaltrackerFeature values.
 */
@file:JvmName("UserProfileRestEntityKt")

package com.ixvivik.animaltracker.data.model.net.v3_0

import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService.AnimaltrackerFeature
import timber.log.Timber

/**
 * Matching is exact and case-sensitive, so "fences" logs a warning and gives null.
 */
fun String.map(): AnimaltrackerFeature? = when {
    this == "PRIVATE_ANIMAL_ACCESS" -> AnimaltrackerFeature.PrivateAnimalAccess
    this == "FENCES" -> AnimaltrackerFeature.Fences
    else -> {
        Timber.w("Ignoring unknown feature '$this'")
        null
    }
}
