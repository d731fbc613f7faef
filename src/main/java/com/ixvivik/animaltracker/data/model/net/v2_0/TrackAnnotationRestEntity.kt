/*
 * Groups avatar identifiers with a list of track activities, and all three may be null.
 */
package com.ixvivik.animaltracker.data.model.net.v2_0

import com.google.gson.annotations.SerializedName

data class TrackAnnotationRestEntity(
    @SerializedName("avatar_id") val avatarId: String?,
    @SerializedName("avatar_texture_id") val avatarTextureId: String?,
    @SerializedName("track_activities") val trackActivities: List<TrackActivityRestEntity>?
)
