package com.ixvivik.animaltracker.domain.repository

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.model.TagReportDomainModel
import java.io.IOException

/**
 * Interface for a repository which handles synchronisation of TagReport data
 */
interface TagReportRepository {

  /**
   * Get all reports matching the given status
   *
   * @param state the status the reports should have
   *
   * @return the matching reports
   */
  @Throws(BaseCheckedException::class)
  fun getTagReports(state: String?): Collection<TagReportDomainModel>

  /**
   * Get the report matching the given uuid
   *
   * @param id the uuid of the report
   *
   * @return the matching report
   */
  @Throws(BaseCheckedException::class)
  fun getTagReport(id: String): TagReportDomainModel

  @Throws(BaseCheckedException::class)
  fun queueTagReport(report: TagReportDomainModel)

  /**
   * Upload status is a plain String, so callers and storage must agree on the exact values.
   */
  @Throws(BaseCheckedException::class)
  fun updateTagReport(report: TagReportDomainModel)

  @Throws(BaseCheckedException::class)
  fun deleteTagReport(id: String)

  @Throws(BaseCheckedException::class)
  fun setUploadStatus(id: String, newUploadStatus: String)

  /**
   * Returns a list of ids, which may differ from the ids passed in.
   */
  @Throws(BaseCheckedException::class)
  fun setTagReportsUploadStatus(ids: List<String>, newUploadStatus: String): List<String>

  /**
   * Removes every report whose upload status equals the given value, not one report.
   */
  @Throws(BaseCheckedException::class)
  fun clearTagReports(uploadStatus: String)

  @Throws(BaseCheckedException::class, IOException::class)
  fun finishTagReport(tagReport: TagReportDomainModel): Boolean

  /**
   * Upload takes the local internal id and returns the report carrying the backend id, which image
   * uploads then need.
   */
  @Throws(BaseCheckedException::class, IOException::class)
  fun uploadTagReportMetadataAndGetId(internalId: String): TagReportDomainModel

  /**
   * Needs both ids, so it can only run after uploadTagReportMetadataAndGetId has returned the
   * backend id.
   */
  @Throws(BaseCheckedException::class, IOException::class)
  fun uploadTagReportImage(internalId: String, backendId: String, imageUri: String, imageType: TagReportDomainModel.ImageType)

  /**
   * count caps how many recently used values come back; the list may be shorter.
   */
  fun getLastUsedLifeStages(count: Int): List<String>

  fun getLastUsedSpecies(count: Int): List<String>

  fun getLastUsedProjects(count: Int): List<String>

  fun getLastUsedProjectLocations(projectName: String?, count: Int): List<String>

  fun getLastUsedManufacturers(count: Int): List<String>

  fun getAllSpecies(search: String): List<String>

  /**
   * Unlike the other reads and writes here, this moves existing cached data into files and can
   * throw a checked exception.
   */
  @Throws(BaseCheckedException::class)
  fun migrateCacheToFiles()
}
