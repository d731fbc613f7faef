/*
 * Converts a locally stored tag report into the v1.0 REST entity. Each stored Instant becomes an
 * OffsetDateTime in the report's own time zone. taggedAt, createdAt and updatedAt are converted
 * directly in into, while the optional birth dates go through mapOptionalDate so that a missing
 * date stays null.
 */
package com.ixvivik.animaltracker.data.mapper.net.v1_0

import com.ixvivik.animaltracker.data.mapper.BaseMapper
import com.ixvivik.animaltracker.data.model.disk.TagReportEntity
import com.ixvivik.animaltracker.data.model.net.v1_0.TagReportRestEntity
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

class TagReportRestMapper : BaseMapper<TagReportEntity, TagReportRestEntity>() {

    override fun into(entity: TagReportEntity): TagReportRestEntity {
        // ZoneId.of throws on an unknown or malformed zone ID, which aborts the whole mapping
        // before any field is built.
        val projectTimeZone = ZoneId.of(entity.timeZoneId)
        // tagId, manufacturer, species and animalId are asserted non-null with !!, so a report
        // lacking any of them throws NullPointerException here.
        return TagReportRestEntity(
                tagId = entity.tagId!!,
                manufacturer = entity.manufacturer!!,
                taggedAt = OffsetDateTime.ofInstant(entity.taggedAt, projectTimeZone),
                species = entity.species!!,
                sex = entity.sex,
                animalId = entity.animalId!!,
                exactDOB = mapOptionalDate(entity.exactDOB, projectTimeZone),
                latestDOB = mapOptionalDate(entity.latestDOB, projectTimeZone),
                ringId = entity.ringId,
                nickname = entity.nickname,
                note = entity.note,
                projectName = entity.projectName,
                projectLocation = entity.projectLocation,
                createdAt = OffsetDateTime.ofInstant(entity.createdAt, projectTimeZone),
                updatedAt = OffsetDateTime.ofInstant(entity.updatedAt, projectTimeZone),
                animalComment = entity.animalComment,
                tagComment = entity.tagComment,
                animalMass = entity.animalMass,
                animalSize = entity.animalSize,
                latitude = entity.latitude,
                longitude = entity.longitude,
                lifeStage = entity.lifeStage
        )
    }

    /**
     * Returns null when either argument is null; for example, a report with no exactDOB sends
     * exactDOB as null instead of failing.
     */
    private fun mapOptionalDate(date: Instant?, projectTimeZone: ZoneId?): OffsetDateTime? {
        return if (date != null && projectTimeZone != null) {
            OffsetDateTime.ofInstant(date, projectTimeZone)
        } else {
            null
        }
    }

}
