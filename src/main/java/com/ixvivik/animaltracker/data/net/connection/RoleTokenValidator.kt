/*
 * Rejects a token set unless the access token's payload lists every required role. The second
 * dot-separated segment is Base64URL-decoded to UTF-8 JSON and read with Gson.
 */
package com.ixvivik.animaltracker.data.net.connection

import android.util.Base64
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.model.net.v1_0.TokenRestEntity
import com.google.gson.Gson
import java.nio.charset.Charset

/**
 * The role token validator ensures that the current user has all roles that are needed to access the tracker. Check [UnauthorizedException.ERROR_INVALID_ROLES]
 */
class RoleTokenValidator
constructor(
        private val requiredRoles: List<String>,
        private val gson: Gson) : TokenValidator {

    @Throws(UnauthorizedException::class)
    override fun validate(tokens: TokenRestEntity) {
        val parts = tokens.accessToken.split(".")
        // A token without any dot has no parts[1], so indexing fails before any role check.
        val decoded = String(Base64.decode(parts[1], Base64.URL_SAFE), Charset.forName("UTF-8"))

        val tokenData = gson.fromJson(decoded, AccessTokenData::class.java)

        // An empty requiredRoles list passes for any user, and duplicates in either list make no
        // difference.
        if (!tokenData.roles.containsAll(requiredRoles)) {
            throw UnauthorizedException(UnauthorizedException.ERROR_INVALID_ROLES, "The user does not have at least one of the required roles. user roles: " + tokenData.roles)
        }
    }

    inner class AccessTokenData(val roles: List<String>)
}
