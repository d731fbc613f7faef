/*
 * Shared base for the REST clients below: it holds a logger and the base URL from
 * ApiClientFactory, builds multipart upload bodies, and maps non-successful responses to typed
 * exceptions, which subclasses call before reading a body.
 */
package com.ixvivik.animaltracker.data.net.v1_0

import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File

abstract class BaseRestApi(private val apiClientFactory: ApiClientFactory) {
    /**
     * Created from the runtime class, so messages are logged under the concrete subclass, such as
     * PlaceApiImpl.
     */
    val logger: Logger = LoggerFactory.getLogger(this::class.java)

    protected val baseUrl: HttpUrl = apiClientFactory.baseUrl

    /**
     * The file part comes first under multipartTitle, then one text field per entry of
     * additionalData in map iteration order; a null media type leaves the file part without a
     * Content-Type.
     */
    fun createMultipartBody(mediaTypeOfFile: MediaType?, multipartTitle: String, filename: String, multipart: File, additionalData: Map<String, String>? = null): MultipartBody {
        val multipartBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(multipartTitle, filename, multipart.asRequestBody(mediaTypeOfFile))
        additionalData?.forEach {
            multipartBuilder.addFormDataPart(it.key, it.value)
        }
        return multipartBuilder.build()
    }

    @Throws(BadRequestException::class, ServerErrorException::class, UnauthorizedException::class, NetworkConnectionException::class)
    fun handleNotSuccessfulRequest(response: Response) {
        val logMessage = StringBuilder().apply {
            append("Resp.: ")
            append(response.toString())
        }

        logger.warn("handle a not successful request! got response '{}'", response)
        // Always throws, so callers never continue past it. Order matters: 504 is matched before
        // the 5xx range, and every other code, whether 4xx or a non-2xx below 400, becomes a
        // BadRequestException carrying that code.
        throw when (response.code) {
            // a gateway timeout is treated as missing connectivity
            504 -> NetworkConnectionException(NetworkConnectionException.ERROR_NO_INTERNET, logMessage.toString())
            in 500..Int.MAX_VALUE -> ServerErrorException(ServerErrorException.ERROR_BASE, logMessage.toString())
            401 -> UnauthorizedException(UnauthorizedException.ERROR_BASE, logMessage.toString())
            else -> BadRequestException(response.code, BadRequestException.ERROR_BASE, logMessage.toString())
        }
    }
}
