/*
 * Implements the user REST calls: health check, device registration for cloud messaging, sign-up,
 * password change, login and profile loading. Each method appends versioned path segments to the
 * inherited baseUrl and sends one request through apiClientFactory.client. It then decodes the
 * JSON reply with the shared Moshi instance. Sign-up and login decode the returned tokens and hand
 * them to tokenManager. Failures are mapped differently per method: most route non-2xx replies to
 * the inherited handleNotSuccessfulRequest, login turns them into a boolean or two-factor
 * exceptions, and loadProfile throws ApiException.
 */
package com.ixvivik.animaltracker.data.net.v1_0

import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.model.net.v1_0.DeviceWrapperRestEntity
import com.ixvivik.animaltracker.data.model.net.v1_0.SignUpRestEntity
import com.ixvivik.animaltracker.data.model.net.v1_0.SignUpResultRestEntity
import com.ixvivik.animaltracker.data.model.net.v1_0.TokenRestEntity
import com.ixvivik.animaltracker.data.model.net.v3_0.UserProfileRestEntity
import com.ixvivik.animaltracker.data.net.UserApi
import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.client.toJsonRequestBody
import com.ixvivik.animaltracker.data.net.connection.TokenManager
import com.ixvivik.animaltracker.data.net.v3_0.ApiException
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthInvalidCodeException
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthRequiredException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import java.io.IOException
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.apache.commons.lang3.StringUtils

/**
 * apiClientFactory is both passed to BaseRestApi and kept as a field, because every method here
 * calls apiClientFactory.client directly.
 */
class UserApiImpl(
    private val moshi: Moshi,
    private val apiClientFactory: ApiClientFactory,
    private val tokenManager: TokenManager
): BaseRestApi(apiClientFactory), UserApi {

    @Throws(
        BadRequestException::class,
        NetworkConnectionException::class,
        ServerErrorException::class,
        UnauthorizedException::class,
        IOException::class
    )
    /**
     * Returns true only when the body decodes to a JSON object whose "version" entry equals the
     * string "v1". A body of JSON null decodes to null and yields false, and a missing body throws
     * NetworkConnectionException.
     */
    override fun health(): Boolean {
        val url = baseUrl.newBuilder()
            .addPathSegment("v1")
            .build()

        val request = okhttp3.Request.Builder()
            .url(url)
            .build()

        // use closes the response and its body on every exit, including the return and any throw
        // inside the block.
        apiClientFactory.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                handleNotSuccessfulRequest(response)
            }
            val body = response.body ?: throw NetworkConnectionException(IOException())
            val healthCheck = moshi.adapter<Map<String, Any>>().fromJson(body.source())
            return healthCheck?.get("version") == "v1"
        }
    }

    @Throws(
        BadRequestException::class,
        NetworkConnectionException::class,
        ServerErrorException::class,
        UnauthorizedException::class
    )
    /**
     * POSTs the device as JSON to /v1/devices. The reply must be an object with a non-null
     * "success" entry, otherwise NetworkConnectionException is thrown. The entry is only logged,
     * so a reply of {"success": false} still returns normally.
     */
    override fun postCloudMessagingRegistration(device: DeviceWrapperRestEntity) {
        val url = baseUrl.newBuilder()
            .addPathSegment("v1")
            .addPathSegment("devices")
            .build()

        val request = okhttp3.Request.Builder()
            .url(url)
            .post(moshi.adapter<DeviceWrapperRestEntity>().toJsonRequestBody(device))
            .build()

        apiClientFactory.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                handleNotSuccessfulRequest(response)
            }
            val result = response.body?.source()?.let {
                moshi.adapter<Map<String, Any>>().fromJson(it)
            } ?: throw NetworkConnectionException(IOException())
            val success = result["success"] ?: throw NetworkConnectionException(IOException())
            logger.info("cloud registration success: $success")
        }
    }

    @Throws(
        BadRequestException::class,
        NetworkConnectionException::class,
        ServerErrorException::class,
        UnauthorizedException::class
    )
    /**
     * Wraps the entity as {"user": ...} and POSTs it to /v1/users.
     */
    override fun signUp(signUp: SignUpRestEntity): SignUpResultRestEntity {
        val url = baseUrl.newBuilder()
            .addPathSegment("v1")
            .addPathSegment("users")
            .build()

        val postBody = mapOf(
            "user" to signUp
        )

        val request = okhttp3.Request.Builder()
            .url(url)
            .post(moshi.adapter<Map<String, SignUpRestEntity>>().toJsonRequestBody(postBody))
            .build()

        apiClientFactory.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
               // A 400 carries field errors in the shape of SignUpResultRestEntity, so it is
               // decoded and returned as a result instead of being thrown. A missing or JSON-null
               // body throws NetworkConnectionException.
               if (response.code == 400) {
                   // handle field errors here
                   val errorJson = response.body?.string() ?: throw NetworkConnectionException(IOException())
                   return moshi.adapter<SignUpResultRestEntity>().fromJson(errorJson) ?: throw NetworkConnectionException(IOException())
               } else {
                    handleNotSuccessfulRequest(response)
               }

            } else if (response.code == 201) {
                // Only a 201 counts as success: the decoded tokens are stored and a result with
                // true and an empty error list is returned.
                val tokenJson = response.body?.string() ?: throw NetworkConnectionException(IOException())
                val tokens = moshi.adapter<TokenRestEntity>().fromJson(tokenJson)
                tokenManager.storeTokens(tokens)
                return SignUpResultRestEntity(true, emptyList())
            }
        }
        // Reached by a successful code other than 201, such as 200, and by a non-400 failure
        // whenever handleNotSuccessfulRequest returns without throwing.
        throw NetworkConnectionException(Exception("unhandled signup result"))
    }

    @Throws(
        BadRequestException::class,
        NetworkConnectionException::class,
        ServerErrorException::class,
        UnauthorizedException::class
    )
    /**
     * PATCHes /v1/users with {"user": {"current_password": ..., "password": ...}} and returns
     * nothing on success.
     */
    override fun changePassword(currentPassword: String, password: String) {
        val url = baseUrl.newBuilder()
            .addPathSegment("v1")
            .addPathSegment("users")
            .build()

        // Sent with the logged in user's access token like every call of this client.
        val patchBody = mapOf(
            "user" to mapOf("current_password" to currentPassword, "password" to password)
        )

        val request = okhttp3.Request.Builder()
            .url(url)
            .patch(moshi.adapter<Map<String, Map<String, String>>>().toJsonRequestBody(patchBody))
            .build()

        // A request that does not reach the server is a NetworkConnectionException, as in RestApiImpl.
        val response = try {
            // This is the only method here that catches the IOException from execute and rethrows
            // it wrapped. The other methods let it propagate unchanged.
            apiClientFactory.client.newCall(request).execute()
        } catch (e: IOException) {
            throw NetworkConnectionException(e)
        }
        response.use {
            if (!it.isSuccessful) {
                handleNotSuccessfulRequest(it)
            }
        }
    }

    @Throws(
        UnauthorizedException::class,
        TwoFactorAuthInvalidCodeException::class,
        TwoFactorAuthRequiredException::class
    )
    /**
     * POSTs an empty JSON body to /v1/users/authenticate with HTTP Basic credentials encoded as
     * UTF-8. The X-2FA-CODE header is added only when a code is given.
     */
    override fun login(email: String, password: String, twoFactorAuthCode: String?): Boolean {
        val url = baseUrl.newBuilder()
            .addPathSegment("v1")
            .addPathSegment("users")
            .addPathSegment("authenticate")
            .build()

        val requestBuilder = Request.Builder()
            .url(url)
            .addHeader("Authorization", Credentials.basic(email, password, Charsets.UTF_8))
            .post("".toRequestBody("application/json".toMediaType()))

        if (twoFactorAuthCode != null) {
            requestBuilder.addHeader("X-2FA-CODE", twoFactorAuthCode)
        }

        // Outcome by status: 401 gives false. 400 may throw one of the two-factor exceptions and
        // otherwise ends in false. A 2xx stores the decoded tokens and gives true, or false when
        // the body is missing. Any other code, such as 500, also gives false instead of an
        // exception.
        apiClientFactory.client.newCall(requestBuilder.build()).execute().use { response ->
            if (response.code == 401) {
                return false
            } else if (response.code == 400) {
                // Check response for 2fa errors
                checkForTwoFactorAuthErrors(response)
            } else if (response.isSuccessful) {
                val body = response.body ?: return false
                val tokens = moshi.adapter<TokenRestEntity>().fromJson(body.source())
                tokenManager.storeTokens(tokens)
                return true
            }
        }
        return false
    }

    /**
     * Throws a [TwoFactorAuthRequiredException] with field '2fa_required'
     * or a [TwoFactorAuthInvalidCodeException] with field 'invalid_2fa_code'.
     */
    @Throws(
        IOException::class,
        TwoFactorAuthRequiredException::class,
        TwoFactorAuthInvalidCodeException::class
    )
    /**
     * Reads the whole body as a string, which consumes it. A null or empty body returns without
     * throwing.
     */
    private fun checkForTwoFactorAuthErrors(response: Response) {
        val twoFactorAuthErrors = response.body?.string() ?: return
        if (StringUtils.isNotEmpty(twoFactorAuthErrors)) {
            // Expects {"errors": [...]} with string entries. "2fa_required" is checked first, so a
            // list holding both codes throws TwoFactorAuthRequiredException. For example,
            // {"errors":["invalid_2fa_code"]} throws TwoFactorAuthInvalidCodeException. A list
            // with neither code, or an "errors" value that is not a list, returns normally.
            moshi.adapter<Map<String, Any>>().fromJson(twoFactorAuthErrors)?.let { error ->
                if (error.containsKey("errors")) {
                    (error.get("errors") as? List<Any>)?.let { errors ->
                        if (errors.contains("2fa_required")) {
                            throw TwoFactorAuthRequiredException()
                        } else if(errors.contains("invalid_2fa_code")) {
                            throw TwoFactorAuthInvalidCodeException()
                        }
                    }
                }
            }
        }
    }

    /**
     * GETs /v3/users/profile. Any non-2xx reply becomes an ApiException carrying the status code
     * and the raw body text. A missing body, or one decoding to JSON null, becomes an
     * IllegalStateException.
     */
    override fun loadProfile(): UserProfileRestEntity {
        val url = baseUrl.newBuilder()
            .addPathSegment("v3")
            .addPathSegment("users")
            .addPathSegment("profile")
            .build()

        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        apiClientFactory.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw ApiException(response.code, response.body?.string())

            val responseBody = response.body ?: throw IllegalStateException("unexpected response body")
            return moshi
                .adapter<UserProfileRestEntity>()
                .fromJson(responseBody.source()) ?: throw IllegalStateException("unexpected response body")
        }
    }
}
