package com.ixvivik.animaltracker.data.net

import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.model.net.v1_0.PlaceReportMetadataRestEntity
import java.io.File

/**
 * Reports are uploaded in three steps: metadata, then each image, then postReportingFinish.
 */
interface PlaceApi {

    /**
     * Posts the place report metadata
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class)
    /**
     * Returns the id of the created report, which the image and finish calls take as reportId.
     */
    fun postPlaceReportMetadata(placeId: String, report: PlaceReportMetadataRestEntity): String

    /**
     * Posts a place report image
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class)
    /**
     * Uploads one image file as multipart for an existing report; call once per image. Returns a
     * server-side id string.
     */
    fun postPlaceReportImage(
        reportId: String, fileExtension: String, multipartTitle: String, filename: String,
        multipart: File
    ): String

    /**
     * Should be called when a place report with all images has been uploaded.
     * This allows the backend to validate if the data is complete.
     *
     * @return true if the call was successful
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class)
    /**
     * Call only after all images are uploaded, so the backend sees a complete report.
     */
    fun postReportingFinish(reportingId: String): Boolean
}
