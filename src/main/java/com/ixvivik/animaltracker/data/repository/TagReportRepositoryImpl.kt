/*
 * Connects the domain layer's tag-report operations to a local data store and a cloud store, using
 * the mapper to convert between domain models and stored entities. When a report is queued or
 * updated, its images are first copied into an "Uploads" folder through the file manager, and the
 * report is rewritten to point at those copies. Uploading runs in order. The metadata post returns
 * a backend id, which is saved locally. Image posts are then keyed by that id, and each returned
 * image id is written back into the stored report. The finish call also needs the backend id. The
 * "last used" queries build suggestion lists from reports in the order that
 * getTagReportsByUpdatedAt returns them.
 */
package com.ixvivik.animaltracker.data.repository

import android.content.Context
import com.ixvivik.animaltracker.data.cache.FileManager
import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.StorageException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.mapper.domain.TagReportDataMapper
import com.ixvivik.animaltracker.data.repository.datastore.TagReportCloudDataStore
import com.ixvivik.animaltracker.data.repository.datastore.TagReportDataStore
import com.ixvivik.animaltracker.domain.model.TagReportDomainModel
import com.ixvivik.animaltracker.domain.repository.TagReportRepository
import java.io.IOException
import javax.inject.Inject
import org.threeten.bp.Instant

class TagReportRepositoryImpl @Inject constructor(
        private val context: Context,
        private val mapper: TagReportDataMapper,
        private val dataStore: TagReportDataStore,
        private val cloudStore: TagReportCloudDataStore,
        private val fileManager: FileManager): TagReportRepository {

    override fun getTagReports(state: String?) : Collection<TagReportDomainModel> {
        return mapper.into(dataStore.getTagReports(state))
    }

    override fun getTagReport(id: String): TagReportDomainModel {
        return mapper.into(dataStore.getTagReport(id))
    }

    override fun queueTagReport(report: TagReportDomainModel) {
        // Images are copied before mapping, so the stored entity references the upload copies
        // rather than the caller's URIs.
        val newReport = getTagReportWithUpdatedImages(report)
        val reportEntity = mapper.from(newReport)
        dataStore.queueTagReport(reportEntity)
    }

    override fun updateTagReport(report: TagReportDomainModel) {
        val newReport = getTagReportWithUpdatedImages(report)
        val reportEntity = mapper.from(newReport)
        dataStore.updateTagReport(reportEntity)
    }

    /**
     * A null image list stays null through the safe call, and an empty list maps to an empty list.
     */
    private fun getTagReportWithUpdatedImages(tagReport: TagReportDomainModel): TagReportDomainModel {
        // Copy images into the app's upload folder and point the report at the copies
        val updatedImages = tagReport.images?.map {
            val imageUploadCopy = fileManager.createImageUploadCopy(context, it.uri, "Uploads")
            it.copy(uri = imageUploadCopy)
        }
        return tagReport.copy(images = updatedImages)
    }

    override fun setUploadStatus(id: String, newUploadStatus: String) {
        // Reads the raw entity without going through the mapper, so only updatedAt and
        // uploadStatus change; images are not copied again.
        val report = dataStore.getTagReport(id)
        val updatedAt = Instant.now()
        val updatedEntity = report.copy(updatedAt = updatedAt, uploadStatus = newUploadStatus)
        dataStore.updateTagReport(updatedEntity)
    }

    override fun setTagReportsUploadStatus(ids: List<String>, newUploadStatus: String): List<String> {
        // Each id is updated one at a time. If one id throws, the loop stops and the earlier ids
        // stay updated. The input list is returned as given.
        ids.forEach { id -> setUploadStatus(id, newUploadStatus) }
        return ids
    }

    @Throws(BadRequestException::class, NetworkConnectionException::class, ServerErrorException::class,
            UnauthorizedException::class, IOException::class)
    override fun uploadTagReportMetadataAndGetId(internalId: String): TagReportDomainModel {
        val tagReport = dataStore.getTagReport(internalId)
        // If the post throws, nothing is written locally. On success, the backend id is saved
        // before returning, so later image uploads and the finish call can read it.
        val backendId = cloudStore.postTagReportMetadata(tagReport)
        val updatedTagReport = tagReport.copy(backendId = backendId)
        dataStore.updateTagReport(updatedTagReport)
        return mapper.into(updatedTagReport)
    }

    @Throws(BadRequestException::class, NetworkConnectionException::class, ServerErrorException::class,
            UnauthorizedException::class, IOException::class)
    override fun uploadTagReportImage(internalId: String, backendId: String, imageUri: String, imageType: TagReportDomainModel.ImageType) {
        // The image is posted before the stored report is re-read, so a failed post leaves the
        // local report unchanged.
        val imageBackendId = cloudStore.postTagReportImage(backendId, imageUri, imageType)
        val tagReport = dataStore.getTagReport(internalId)

        val images = tagReport.images.orEmpty()
        // Sets the backend id by mutating every image whose uri equals imageUri exactly; if none
        // match, nothing changes.
        images.forEach { if (it.uri == imageUri) it.backendId = imageBackendId }

        // Saves through the public updateTagReport, so the images pass through
        // createImageUploadCopy again before the entity is stored.
        updateTagReport(mapper.into(tagReport))
    }

    @Throws(BadRequestException::class, NetworkConnectionException::class, ServerErrorException::class,
            UnauthorizedException::class, IOException::class)
    override fun finishTagReport(tagReport: TagReportDomainModel): Boolean {
        // A report without a backendId returns false with no network call; otherwise the result is
        // whatever postTagReportFinish returns.
        return tagReport.backendId?.let {
            cloudStore.postTagReportFinish(it)
        } ?: false
    }

    override fun deleteTagReport(id: String) {
        dataStore.deleteTagReport(id)
    }

    override fun clearTagReports(uploadStatus: String) {
        dataStore.clearTagReports(uploadStatus)
    }

    override fun getAllSpecies(search: String): List<String> {
        return dataStore.getSpeciesList(search)
    }

    override fun getLastUsedSpecies(count: Int): List<String> {
        // Example: species ["Cod", "", null, "Cod", "Eel"] with count 1 becomes ["Cod", "Eel"]
        // after null, empty and repeat entries are dropped, and then ["Cod"]. distinct keeps the
        // first occurrence. A negative count makes subList(0, count) throw.
        return dataStore.getTagReportsByUpdatedAt()
                .mapNotNull { it.species }.filter { it.isNotEmpty() }.distinct()
                .let {
                    // try to return at most 'count' species
                    if (it.size > count) {
                        it.subList(0, count)
                    } else {
                        it
                    }
                }
    }

    override fun getLastUsedLifeStages(count: Int): List<String> {
        // Uses the same trimming as the species list: nulls, empty strings and repeats are
        // dropped, and the first count entries are kept.
        return dataStore.getTagReportsByUpdatedAt()
                .mapNotNull { it.lifeStage }.filter { it.isNotEmpty() }.distinct()
                .let {
                    // try to return at most 'count' life stages
                    if (it.size > count) {
                        it.subList(0, count)
                    } else {
                        it
                    }
                }
    }

    override fun getLastUsedProjects(count: Int): List<String> {
        return dataStore.getTagReportsByUpdatedAt()
                .mapNotNull { it.projectName }.filter { it.isNotEmpty() }.distinct()
                .let {
                    // try to return at most 'count' projects
                    if (it.size > count) {
                        it.subList(0, count)
                    } else {
                        it
                    }
                }
    }

    override fun getLastUsedProjectLocations(projectName: String?, count: Int): List<String> {
        // projectName is compared with ==, so a null argument selects reports that have no project
        // name.
        return dataStore.getTagReportsByUpdatedAt()
                .filter{ it.projectName == projectName }
                .mapNotNull { it.projectLocation }.filter { it.isNotEmpty() }.distinct()
                .let {
                    // try to return at most 'count' locations
                    if (it.size > count) {
                        it.subList(0, count)
                    } else {
                        it
                    }
                }
    }

    override fun getLastUsedManufacturers(count: Int): List<String> {
        // Uses the same trimming as the other last-used lists, applied to manufacturer.
        return dataStore.getTagReportsByUpdatedAt()
                .mapNotNull { it.manufacturer }.filter { it.isNotEmpty() }.distinct()
                .let {
                    // try to return at most 'count' manufacturers
                    if (it.size > count) {
                        it.subList(0, count)
                    } else {
                        it
                    }
                }
    }

    @Throws(StorageException::class)
    override fun migrateCacheToFiles() {
        // Delegates entirely to the data store, which may raise StorageException.
        dataStore.migrateCacheToFiles()
    }
}
