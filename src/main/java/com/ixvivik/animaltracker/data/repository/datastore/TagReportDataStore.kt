/*
 * Keeps tag reports on the device through TagReportCache, removes their image files via
 * FileManager when a report is deleted, and serves a species list read once from a bundled CSV.
 * queueTagReport and updateTagReport both just put the entity into the cache. migrateCacheToFiles
 * moves the cache directory and camera images from app cache storage into files storage and
 * rewrites the stored image URIs.
 */
package com.ixvivik.animaltracker.data.repository.datastore

import android.content.Context
import android.net.Uri
import com.ixvivik.animaltracker.data.cache.FileManager
import com.ixvivik.animaltracker.data.cache.TagReportCache
import com.ixvivik.animaltracker.data.cache.TagReportEntityCache
import com.ixvivik.animaltracker.data.exception.StorageException
import com.ixvivik.animaltracker.data.model.disk.TagReportEntity
import com.ixvivik.animaltracker.data.utils.FileReader
import java.io.File
import java.io.IOException
import javax.inject.Inject

class TagReportDataStore @Inject constructor(
    private val context: Context,
    private val cache: TagReportCache,
    private val fileReader: FileReader,
    private val fileManager: FileManager) {


    fun queueTagReport(tagReport: TagReportEntity) {
        updateTagReport(tagReport)
    }

    fun getTagReport(id: String): TagReportEntity = cache.get(id)

    /**
     * A null state returns every report; otherwise only reports whose uploadStatus equals state
     * exactly. Either way the newest taggedAt comes first.
     */
    fun getTagReports(state: String?): Collection<TagReportEntity> {
        if (state == null) {
            // Get all item in db
            return cache.all.sortedByDescending { it.taggedAt }
        } else {
            // Get items for uploadStatus
            val itemsForState = cache.all.filter({ it.uploadStatus == state })

            return itemsForState.sortedByDescending { it.taggedAt }
        }
    }

    fun getTagReportsByUpdatedAt(): Collection<TagReportEntity> {
        return cache.all.sortedByDescending{ it.updatedAt }
    }

    fun updateTagReport(updatedTagReport: TagReportEntity) {
        cache.put(updatedTagReport)
    }

    fun deleteTagReport(id: String) {
        // The report is read first because its image list is needed before the cache entry is
        // removed.
        deleteImages(getTagReport(id).images)
        cache.remove(id)
    }

    fun deleteImages(images: List<TagReportEntity.Image>?) {
        images?.forEach {
            // Only the path part of the URI is used; images whose URI has no path are skipped.
            val imageUri = Uri.parse(it.uri)?.path
            if (imageUri != null) {
                fileManager.rmFile(File(imageUri))
            }
        }
    }

    /**
     * Unlike deleteTagReport, this removes cache entries only and does not touch image files.
     */
    fun clearTagReports(uploadStatus: String) {
        val itemsForState = cache.all.filter({ it.uploadStatus == uploadStatus })

        for (item in itemsForState) {
            cache.remove(item.id)
        }
    }

    /**
     * Loaded on the first getSpeciesList call and reused for the life of this instance.
     */
    private var speciesList: List<String>? = null

    fun getSpeciesList(search: String): List<String> {
        if (speciesList == null) {
            speciesList = fileReader.readFileToList("res/raw/movebank_taxon_list.csv")
        }

        // A species line must contain every space-separated term, ignoring case; an empty search
        // returns the whole list.
        search.split(" ").let { terms ->
            return speciesList?.filter { species ->
                terms.all { term -> species.contains(term, ignoreCase = true) }
            } ?: emptyList()
        }
    }

    @Throws(StorageException::class)
    fun migrateCacheToFiles() {
        try {
            // Only the concrete TagReportEntityCache can move its directory; other caches skip
            // this step, but images are still migrated.
            if (cache is TagReportEntityCache) {
                cache.migrateDirFromCacheToFiles()
            }
            migrateImagesFromCache()
        } catch (e: IOException) {
            throw StorageException(e)
        }
    }

    @Throws(IOException::class)
    private fun migrateImagesFromCache() {
        // Walks every report, moving each image whose URI has the old camera prefix from cacheDir
        // to filesDir/camera and rewriting its URI; every report is written back, changed or not.
        getTagReports(state = null).forEach { tagReport ->
            tagReport.images.orEmpty().forEach { image ->
                if (image.uri.startsWith("content://com.ixvivik.animaltagger/camera/")) {
                    val currentUri = Uri.parse(image.uri)
                    val oldCameraDir = context.cacheDir
                    val newCameraDir = File(context.filesDir, "camera/")

                    val newUri = fileManager.moveFiles(
                            arrayListOf(currentUri),
                            "content://com.ixvivik.animaltagger/camera/",
                            oldCameraDir,
                            newCameraDir
                    ).first().toString()
                    image.uri = newUri
                }
            }
            updateTagReport(tagReport)
        }
    }
}
