package com.ixvivik.animaltracker.domain.model

data class FenceTriggerConfigurationDomainModel(
    private val id: String,
    val favoriteGroup: FavoriteGroup,
    val triggerType: FenceTriggerType,
    val maxTriggersPerDay: Int
) : DomainModel {

    override fun getId(): String = id

    /**
     * Holds only the group's id and name, not its favorites.
     */
    data class FavoriteGroup(val id: String, val name: String)

    enum class FenceTriggerType {
        Leaving,
        Entering
    }
}
