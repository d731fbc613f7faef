package com.ixvivik.animaltracker.data.net

import com.ixvivik.animaltracker.data.model.disk.FavoriteGroupEntity

/**
 * Unlike the other APIs here, these methods declare no checked exceptions.
 */
interface FavoriteGroupApi {

    /**
     * Gets an overview of all favorite groups
     */
    fun getOverview(): Collection<FavoriteGroupEntity>

    /**
     * Deletes a favorite group
     */
    fun deleteGroup(id: String): Boolean

    /**
     * Adds a new favorite group
     */
    fun addGroup(name: String, animalIds: Set<String>?): FavoriteGroupEntity

    /**
     * Patches a favorite group
     */
    fun patchGroup(groupId: String, patchedGroupName: String?, patchedAnimalIds: Set<String>?): FavoriteGroupEntity

    /**
     * Collects all animal ids which are part of the provided groups
     */
    fun getAnimalIdsOfGroups(favoriteGroupIds: Set<String>): Set<String>
}
