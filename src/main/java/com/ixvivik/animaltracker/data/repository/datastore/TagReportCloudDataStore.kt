/*
 * Sends tag reports to the server through TagReportApi in three calls: metadata first, which
 * returns the report id, then each image under that id, then a finish call. Reports are mapped to
 * the REST model before sending. Images are compressed into a file that is deleted after upload.
 */
package com.ixvivik.animaltracker.data.repository.datastore

import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.mapper.net.v1_0.TagReportRestMapper
import com.ixvivik.animaltracker.data.model.disk.TagReportEntity
import com.ixvivik.animaltracker.data.model.net.v1_0.TagReportMetadataRestEntity
import com.ixvivik.animaltracker.data.model.net.v1_0.TagReportRestImageType
import com.ixvivik.animaltracker.data.net.TagReportApi
import com.ixvivik.animaltracker.data.utils.ImageCompressor
import com.ixvivik.animaltracker.domain.model.TagReportDomainModel
import java.io.IOException
import javax.inject.Inject
import org.apache.commons.io.FilenameUtils
import timber.log.Timber

class TagReportCloudDataStore @Inject constructor(
    private val tagReportApi: TagReportApi,
    private val mapper: TagReportRestMapper,
    private val imageCompressor: ImageCompressor
) {

    @Throws(
        NetworkConnectionException::class,
        BadRequestException::class,
        ServerErrorException::class,
        UnauthorizedException::class,
        IOException::class
    )
    /**
     * Wraps the mapped report in the metadata envelope; the String returned is what the API
     * returns, and it is the tagReportId the image and finish calls take.
     */
    fun postTagReportMetadata(tagReport: TagReportEntity): String {
        val restModel = mapper.into(tagReport)
        val data = TagReportMetadataRestEntity(restModel)

        return tagReportApi.postTagReportMetadata(data)
    }

    /**
     * In case an [IOException] occurred [null] is returned to transport the problem to the user
     */
    @Throws(
        NetworkConnectionException::class,
        BadRequestException::class,
        ServerErrorException::class,
        UnauthorizedException::class,
        IOException::class
    )
    fun postTagReportImage(tagReportId: String, imageUri: String, imageType: TagReportDomainModel.ImageType): String? {
        // Built from the report id and the compression format, e.g. id 42 with a format named PNG
        // gives 42_android-tag-report.PNG.
        val fileName = "${tagReportId}_android-tag-report.${imageCompressor.imageFormat.name}"

        // Only a compression failure returns null; an IOException raised by the upload itself
        // still propagates to the caller.
        val compressedImage = try {
            imageCompressor.bitmapToFile(imageUri, fileName)
        } catch (e: IOException) {
            Timber.w(e)
            return null
        }

        // The extension is read from the file the compressor actually wrote, not from fileName.
        val extension = FilenameUtils.getExtension(compressedImage.absolutePath)
        val restImageType = TagReportRestImageType.fromDomain(imageType)
        val postedTagReportImageId = tagReportApi.postTagReportImage(
            tagReportId = tagReportId,
            fileExtension = extension,
            multipartTitle = "tag_report_image[image_data]",
            filename = fileName,
            multipart = compressedImage,
            imageType = restImageType.restValue
        )

        // Removes the compressed file once the upload call has returned.
        compressedImage.delete()

        return postedTagReportImageId
    }

    @Throws(
        NetworkConnectionException::class,
        BadRequestException::class,
        ServerErrorException::class,
        UnauthorizedException::class,
        IOException::class
    )
    fun postTagReportFinish(tagReportId: String): Boolean = tagReportApi.postTagReportFinish(tagReportId)
}
