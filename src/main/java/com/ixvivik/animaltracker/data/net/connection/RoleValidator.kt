/*
 * Reads the roles from the access token's middle, base64url-encoded JSON segment and throws
 * `UnauthorizedException` unless every required role is present.
 */
package com.ixvivik.animaltracker.data.net.connection

import android.util.Base64
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.model.net.v1_0.TokenRestEntity
import com.google.gson.Gson
import java.nio.charset.Charset

class RoleValidator(private val requiredRoles: List<String>) : TokenValidator {
    @Throws(UnauthorizedException::class)
    override fun validate(tokens: TokenRestEntity) {
        // Takes the segment between the first and second dots; a token without a dot makes this
        // index throw before any role check.
        val accessTokenBodyBase64 = tokens.accessToken.split(".")[1]
        val accessTokenData = String(Base64.decode(accessTokenBodyBase64, Base64.URL_SAFE), Charset.forName("UTF-8"))
        val accessTokenJson = gson.fromJson(accessTokenData, AccessTokenData::class.java)

        // `containsAll` ignores order and extra roles: required [a, b] passes for user roles [b,
        // a, c] and fails for [a]; an empty required list always passes.
        if (!accessTokenJson.roles.containsAll(requiredRoles)) {
            throw UnauthorizedException(UnauthorizedException.ERROR_INVALID_ROLES, "The user does not have at least one of the required roles. user roles: ${accessTokenJson.roles}")
        }

    }

    inner class AccessTokenData(val roles: List<String>)
    val gson = Gson()
}
