/*
 * Configures when a fence triggers for a favorite group. It fires on leaving or on entering, and
 * maxTriggersPerDay sets the daily cap.
 */
package com.ixvivik.animaltracker.domain.model

data class FenceTriggerConfigurationDomainModel(
    override val id: String,
    val favoriteGroup: FavoriteGroup,
    val triggerType: FenceTriggerType,
    val maxTriggersPerDay: Int
) : DomainModel {

    data class FavoriteGroup(val id: String, val name: String)

    enum class FenceTriggerType {
        Leaving,
        Entering
    }
}
