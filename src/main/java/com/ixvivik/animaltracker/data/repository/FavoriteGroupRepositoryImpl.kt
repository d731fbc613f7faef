/*
 * Serves favorite groups by joining group records from FavoriteGroupApi with animals loaded from
 * the local RoomDataStore. The API side carries only animal ids. The map helpers resolve those ids
 * in one batch load and build FavoriteDomainModel entries only for animals found locally.
 * getOverview and getAnimalIdsOfGroups return empty results when the user is not logged in. Add,
 * patch and delete call the API with no login check.
 */
package com.ixvivik.animaltracker.data.repository

import com.ixvivik.animaltracker.data.model.disk.FavoriteGroupEntity
import com.ixvivik.animaltracker.data.net.FavoriteGroupApi
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStore
import com.ixvivik.animaltracker.domain.interactors.users.UserProfileService
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.domain.model.FavoriteDomainModel
import com.ixvivik.animaltracker.domain.model.FavoriteGroupDomainModel
import com.ixvivik.animaltracker.domain.repository.FavoriteGroupRepository

class FavoriteGroupRepositoryImpl(private val favoriteGroupApi: FavoriteGroupApi,
                                  private val roomDataStore: RoomDataStore,
                                  private val userProfileService: UserProfileService
) : FavoriteGroupRepository {

    /**
     * Collects the animal ids of all groups into one set, so an animal shared by several groups is
     * loaded once; for example, groups [1,2] and [2,3] load {1,2,3} in a single call. Favorites
     * keep the order of each group's animalIds.
     */
    private fun map(favoriteGroups: Collection<FavoriteGroupEntity>): Collection<FavoriteGroupDomainModel> {
        val animals: Map<String, AnimalDomainModel> = roomDataStore
                .loadAnimals(favoriteGroups.flatMap { group -> group.animalIds }.toSet())
                .associateBy { it.id!! }

        return favoriteGroups.map {
            FavoriteGroupDomainModel(
                    groupId = it.id,
                    groupName = it.name,
                    studyId = it.studyId,
                    // favorites whose animal is not stored locally are skipped
                    favorites = it.animalIds.mapNotNull { animalId ->
                        animals[animalId]?.let { animal ->
                            FavoriteDomainModel.builder()
                                    .setId(animalId)
                                    .setAnimal(animal)
                                    .build()
                        }
                    }
            )
        }
    }

    /**
     * Single-group version with the same batch lookup and the same skipping of animals that are
     * not stored locally.
     */
    private fun map(favoriteGroup: FavoriteGroupEntity): FavoriteGroupDomainModel {
        val animals: Map<String, AnimalDomainModel> = roomDataStore
                .loadAnimals(favoriteGroup.animalIds.toSet())
                .associateBy { it.id!! }

        return FavoriteGroupDomainModel(
                groupId = favoriteGroup.id,
                groupName = favoriteGroup.name,
                studyId = favoriteGroup.studyId,
                favorites = favoriteGroup.animalIds.mapNotNull { animalId ->
                    animals[animalId]?.let { animal ->
                        FavoriteDomainModel.builder()
                                .setId(animalId)
                                .setAnimal(animal)
                                .build()
                    }
                }
        )
    }

    override fun getOverview(): Collection<FavoriteGroupDomainModel> {
        // A logged-out user gets an empty collection with no API call, though map still calls
        // loadAnimals with an empty id set.
        val favoriteGroups = if (userProfileService.isLoggedIn()) {
            favoriteGroupApi.getOverview()
        } else {
            emptyList<FavoriteGroupEntity>()
        }

        return map(favoriteGroups)
    }

    /**
     * A null animalIds is passed to the API unchanged; the returned group is mapped, so animals
     * the server lists but the device lacks do not appear.
     */
    override fun addGroup(name: String, animalIds: Set<String>?): FavoriteGroupDomainModel {
        return map(favoriteGroupApi.addGroup(name, animalIds))
    }

    /**
     * Null patch arguments are forwarded to the API as they are, and the result is rebuilt from
     * the group the server returns.
     */
    override fun patchGroup(groupId: String, patchedGroupName: String?, patchedAnimalIds: Set<String>?): FavoriteGroupDomainModel {
        return map(favoriteGroupApi.patchGroup(groupId, patchedGroupName, patchedAnimalIds))
    }

    /**
     * Returns the API's boolean directly, with no local mapping or login check.
     */
    override fun deleteGroup(id: String): Boolean {
        return favoriteGroupApi.deleteGroup(id)
    }

    override fun getAnimalIdsOfGroups(favoriteGroupIds: Set<String>): Set<String> {
        // Logged-out users get an empty set without any request.
        return if (userProfileService.isLoggedIn()) {
            favoriteGroupApi.getAnimalIdsOfGroups(favoriteGroupIds)
        } else {
            emptySet()
        }
    }
}
