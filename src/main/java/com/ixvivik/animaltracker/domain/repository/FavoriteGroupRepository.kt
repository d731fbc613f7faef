/*
 * Contract for favorite groups: listing, adding, patching and deleting groups, and gathering
 * animal ids across several groups.
 */
package com.ixvivik.animaltracker.domain.repository

import com.ixvivik.animaltracker.domain.model.FavoriteGroupDomainModel

interface FavoriteGroupRepository {
    fun getOverview(): Collection<FavoriteGroupDomainModel>
    fun addGroup(name: String, animalIds: Set<String>?): FavoriteGroupDomainModel
    fun patchGroup(groupId: String, patchedGroupName: String?, patchedAnimalIds: Set<String>?): FavoriteGroupDomainModel
    fun deleteGroup(id: String): Boolean
    /**
     * Returns a Set, so an animal id found in several groups appears once.
     */
    fun getAnimalIdsOfGroups(favoriteGroupIds: Set<String>): Set<String>
}
