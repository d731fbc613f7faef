/*
 * Models a named group of favorites within a study; its DomainModel id is the groupId, which may
 * be null.
 */
package com.ixvivik.animaltracker.domain.model

data class FavoriteGroupDomainModel(
    val groupId: String?,
    val groupName: String?,
    val favorites: List<FavoriteDomainModel>,
    val studyId: String?
) : DomainModel {

    override val id: String?
        get() = groupId
}
