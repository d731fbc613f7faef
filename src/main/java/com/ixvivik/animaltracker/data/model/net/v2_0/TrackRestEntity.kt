/*
 * Describes a track whose id and animalId are annotated as the resource id and the "animal"
 * relationship. It carries a required title, type, step resolution, seconds per step and
 * locations, with an annotation that may be null.
 */
package com.ixvivik.animaltracker.data.model.net.v2_0

import com.birbit.jsonapi.annotations.Relationship
import com.birbit.jsonapi.annotations.ResourceId
import com.ixvivik.animaltracker.data.model.net.v1_0.BaseRestEntity
import com.ixvivik.animaltracker.data.model.net.v1_0.LocationRestEntity
import com.google.gson.annotations.SerializedName

data class TrackRestEntity(
    @ResourceId val id: String,
    val title: TrackTitleRestEntity,
    @SerializedName("track_type") val trackType: String,
    @SerializedName("step_resolution") val stepResolution: String,
    @SerializedName("seconds_per_step") val secondsPerStep: Float,
    val annotation: TrackAnnotationRestEntity?,
    @Relationship("animal") val animalId: String,
    val locations: List<LocationRestEntity>
): BaseRestEntity()
