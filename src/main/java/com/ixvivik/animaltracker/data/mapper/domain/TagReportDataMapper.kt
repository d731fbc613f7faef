/*
 * Converts tag reports between the stored entity and the domain model in both directions, copying
 * each scalar field unchanged. Unlike the place and track mappers, both directions take and return
 * non-null values. Image lists are rebuilt element by element, and the image type is translated
 * through a pair of private enum-mapping extensions, one for each direction.
 */
package com.ixvivik.animaltracker.data.mapper.domain

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayDataMapper
import com.ixvivik.animaltracker.data.model.disk.TagReportEntity
import com.ixvivik.animaltracker.domain.model.TagReportDomainModel

class TagReportDataMapper : BaseTwoWayDataMapper<TagReportEntity, TagReportDomainModel>() {
    /**
     * The entity's id becomes internalId in the domain model; every other field keeps its name.
     */
    override fun into(a: TagReportEntity): TagReportDomainModel =
        TagReportDomainModel(
            internalId = a.id,
            backendId = a.backendId,
            tagId = a.tagId,
            manufacturer = a.manufacturer,
            taggedAt = a.taggedAt,
            sex = a.sex,
            species = a.species,
            animalId = a.animalId,
            exactDOB = a.exactDOB,
            latestDOB = a.latestDOB,
            ringId = a.ringId,
            nickname = a.nickname,
            note = a.note,
            projectName = a.projectName,
            projectLocation = a.projectLocation,
            createdAt = a.createdAt,
            updatedAt = a.updatedAt,
            timeZoneId = a.timeZoneId,
            images = a.images?.map {
                // A null images list stays null; otherwise each image maps to one domain image, in
                // the same order.
                TagReportDomainModel.Image(
                    uri = it.uri,
                    backendId = it.backendId,
                    imageType = it.imageType.mapEntityImageType()
                )
            },
            uploadStatus = a.uploadStatus,
            animalComment = a.animalComment,
            animalMass = a.animalMass,
            animalSize = a.animalSize,
            lifeStage = a.lifeStage,
            tagComment = a.tagComment,
            latitude = a.latitude,
            longitude = a.longitude
        )

    // a missing image type is treated as an animal image
    private fun TagReportEntity.ImageType?.mapEntityImageType() = when (this) {
        TagReportEntity.ImageType.ANIMAL -> TagReportDomainModel.ImageType.ANIMAL
        TagReportEntity.ImageType.BIOLOGIST -> TagReportDomainModel.ImageType.BIOLOGIST
        TagReportEntity.ImageType.TAG -> TagReportDomainModel.ImageType.TAG
        TagReportEntity.ImageType.HABITAT -> TagReportDomainModel.ImageType.HABITAT
        // As a result, a null type does not survive a round trip: it becomes ANIMAL here, and from
        // writes ANIMAL back.
        null -> TagReportDomainModel.ImageType.ANIMAL
    }

    /**
     * Fills the entity id from b.id, and copies images back through mapDomainImageType with the
     * same null handling as into.
     */
    override fun from(b: TagReportDomainModel): TagReportEntity =
        TagReportEntity(
            id = b.id,
            backendId = b.backendId,
            tagId = b.tagId,
            manufacturer = b.manufacturer,
            taggedAt = b.taggedAt,
            sex = b.sex,
            species = b.species,
            animalId = b.animalId,
            exactDOB = b.exactDOB,
            latestDOB = b.latestDOB,
            ringId = b.ringId,
            nickname = b.nickname,
            note = b.note,
            projectName = b.projectName,
            projectLocation = b.projectLocation,
            createdAt = b.createdAt,
            updatedAt = b.updatedAt,
            timeZoneId = b.timeZoneId,
            images = b.images?.map {
                TagReportEntity.Image(
                    uri = it.uri,
                    backendId = it.backendId,
                    imageType = it.imageType.mapDomainImageType()
                )
            },
            uploadStatus = b.uploadStatus,
            animalComment = b.animalComment,
            animalMass = b.animalMass,
            animalSize = b.animalSize,
            lifeStage = b.lifeStage,
            tagComment = b.tagComment,
            latitude = b.latitude,
            longitude = b.longitude
        )

    /**
     * This when is an expression without else, so adding a constant to the domain ImageType breaks
     * compilation until it is mapped here, and the same holds for the entity enum in
     * mapEntityImageType.
     */
    private fun TagReportDomainModel.ImageType.mapDomainImageType() = when (this) {
        TagReportDomainModel.ImageType.ANIMAL -> TagReportEntity.ImageType.ANIMAL
        TagReportDomainModel.ImageType.BIOLOGIST -> TagReportEntity.ImageType.BIOLOGIST
        TagReportDomainModel.ImageType.TAG -> TagReportEntity.ImageType.TAG
        TagReportDomainModel.ImageType.HABITAT -> TagReportEntity.ImageType.HABITAT
    }
}
