/*
 * Holds one tag report in memory (tag, animal, project, timing, location and images), with
 * internalId supplying the identity that DomainModel requires.
 */
package com.ixvivik.animaltracker.domain.model

import org.threeten.bp.Instant

/**
 * Only internalId, taggedAt, sex, createdAt, updatedAt, timeZoneId and uploadStatus have no
 * default and must be passed in; every other field may be left null.
 */
data class TagReportDomainModel(
    var internalId: String,
    val backendId: String? = null,
    var tagId: String? = null,
    var manufacturer: String? = null,
    var tagComment: String? = null,

    var taggedAt: Instant,
    var species: String? = null,
    var sex: String,
    var animalId: String? = null,
    var lifeStage: String? = null,
    var animalComment: String? = null,
    var animalMass: Float? = null,
    var animalSize: String? = null,
    var exactDOB: Instant? = null,
    var latestDOB: Instant? = null,

    var ringId: String? = null,
    var nickname: String? = null,
    var note: String? = null,

    var projectName: String? = null,
    var projectLocation: String? = null,

    val createdAt: Instant,
    var updatedAt: Instant,
    val timeZoneId: String,

    var images: List<Image>? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var uploadStatus: String
) : DomainModel {
    /**
     * The id comes from internalId rather than backendId, so a report has an id even while
     * backendId is null.
     */
    override val id
        get() = internalId

    /**
     * Each image keeps its uri, a nullable backendId and its ImageType.
     */
    data class Image(
        val uri: String,
        val backendId: String?,
        val imageType: ImageType
    )

    /**
     * Types of images that might be included in a TagReport.
     */
    enum class ImageType {
        ANIMAL,
        TAG,
        BIOLOGIST,
        HABITAT
    }
}
