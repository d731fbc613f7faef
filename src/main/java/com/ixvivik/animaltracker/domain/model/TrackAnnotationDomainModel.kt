/*
 * Holds optional avatar ids and an optional activity list; its id is the class name for every
 * instance.
 */
package com.ixvivik.animaltracker.domain.model

data class TrackAnnotationDomainModel(
    val avatarId: String?,
    val avatarTextureId: String?,
    val trackActivities: List<TrackActivityDomainModel>?
) : DomainModel {
    override val id: String
        get() = TrackAnnotationDomainModel::class.java.simpleName
}
