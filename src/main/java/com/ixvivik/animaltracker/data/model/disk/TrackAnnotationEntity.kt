/*
 * Holds avatar ids and optional track activities; every instance reports its class's simple name
 * as id.
 */
package com.ixvivik.animaltracker.data.model.disk

data class TrackAnnotationEntity(
        val avatarId: String?,
        val avatarTextureId: String?,
        val trackActivities: List<TrackActivityEntity>?
) : LocalEntity {

    override val id: String
        get() = this::class.java.simpleName


}
