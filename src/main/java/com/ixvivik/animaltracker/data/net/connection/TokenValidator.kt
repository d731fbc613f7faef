/*
 * Checks a received token set, throwing UnauthorizedException to reject it and returning normally
 * otherwise.
 */
package com.ixvivik.animaltracker.data.net.connection

import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.model.net.v1_0.TokenRestEntity

interface TokenValidator {

    @Throws(UnauthorizedException::class)
    fun validate(tokens: TokenRestEntity)
}
