/*
 * Declares the contract for checking, activating, evicting and restoring enabled app features,
 * which are listed by the nested enum.
 */
package com.ixvivik.animaltracker.domain.interactors.users

interface FeatureFlagService {
    val all: Set<AnimaltrackerFeature>

    fun isActive(feature: AnimaltrackerFeature): Boolean

    fun activate(features: Set<AnimaltrackerFeature>)

    fun evict()

    fun restore()

    enum class AnimaltrackerFeature {
        PrivateAnimalAccess,
        Fences,
    }
}
