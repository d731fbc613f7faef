package com.ixvivik.animaltracker.data.net

import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.model.net.v1_0.TagReportMetadataRestEntity
import java.io.File
import java.io.IOException

/**
 * Tag reports use metadata, images, finish in that order; every call may also throw IOException.
 */
interface TagReportApi {

    /**
     * Posts the tag report metadata
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class, IOException::class)
    /**
     * Returns the tag report id used by postTagReportImage and postTagReportFinish.
     */
    fun postTagReportMetadata(tagReport: TagReportMetadataRestEntity): String

    /**
     * Posts a tag report image
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class, IOException::class)
    /**
     * imageType is passed along with the file, so each image upload carries its kind.
     */
    fun postTagReportImage(
            tagReportId: String, fileExtension: String, multipartTitle: String, filename: String,
            multipart: File, imageType: String
    ): String

    /**
     * Should be called when a tag report with all images has been uploaded.
     * This allows the backend to validate if the data is complete.
     *
     * @return true if the call was successful
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class, IOException::class)
    /**
     * Signals that all images of the tag report are uploaded so the backend can check
     * completeness.
     */
    fun postTagReportFinish(tagReportId: String): Boolean
}
