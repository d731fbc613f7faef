package com.ixvivik.animaltracker.data.net

import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.model.net.v1_0.SightingMetadataRestEntity
import java.io.File

/**
 * Sightings follow the same order: metadata first, then images, then postSightingFinish.
 */
interface SightingApi {

    /**
     * Posts the sighting metadata
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class)
    /**
     * Returns the new sighting id that the following image and finish calls need.
     */
    fun postSightingMetadata(animalId: String, sighting: SightingMetadataRestEntity): String

    /**
     * Posts a sighting image
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class)
    /**
     * Attaches one image file to the sighting given by sightingId; repeat for each image.
     */
    fun postSightingImage(
        sightingId: String, fileExtension: String, multipartTitle: String, filename: String,
        multipart: File
    ): String

    /**
     * Should be called when a sighting with all images has been uploaded.
     * This allows the backend to validate if the data is complete.
     *
     * @return true if the call was successful
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class)
    /**
     * Marks the sighting complete; call after the last image upload.
     */
    fun postSightingFinish(sightingId: String): Boolean
}
