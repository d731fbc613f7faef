/*
 * Holds one tag report as a mutable data class that groups tag details, the tagged animal, project
 * fields and technical data such as timestamps, time zone, coordinates, images and upload status;
 * only id, backendId, createdAt and timeZoneId are read-only.
 */
package com.ixvivik.animaltracker.data.model.disk

import org.threeten.bp.Instant

data class TagReportEntity(
    override val id: String,
    val backendId: String?,
    // Tag
    var tagId: String?,
    var manufacturer: String?,
    var tagComment: String?,
    var taggedAt: Instant,
    // Animal
    var species: String?,
    var sex: String,
    var animalId: String?,
    var lifeStage: String?,
    var animalComment: String?,
    var animalMass: Float?,
    var animalSize: String?,
    var exactDOB: Instant?,
    var latestDOB: Instant?,
    // custom
    var ringId: String?,
    var nickname: String?,
    var note: String?,
    var projectName: String?,
    var projectLocation: String?,
    // Technical fields
    val createdAt: Instant,
    var updatedAt: Instant,
    val timeZoneId: String,
    var images: List<Image>?,
    var latitude: Double?,
    var longitude: Double?,
    var uploadStatus: String
) : LocalEntity {
    /**
     * An image pairs its local uri with an optional backendId and one of the four ImageType
     * categories.
     */
    data class Image(var uri: String, var backendId: String?, var imageType: ImageType)
    enum class ImageType(diskValue: String) {
        ANIMAL("animal"),
        TAG("tag"),
        BIOLOGIST("biologist"),
        HABITAT("habitat")
    }
}
