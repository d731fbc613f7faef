package com.ixvivik.animaltracker.data.net.connection

import com.ixvivik.animaltracker.data.model.net.v1_0.TokenRestEntity

/**
 * The NOP token validator does actually nothing to ensure that the user may access the tracker.
 * It's probably not the best idea to use this validator for production! Maybe use a validator that
 * ensures that the user has the required roles.
 *
 * @see RoleTokenValidator
 */
class NopTrackerTokenValidator : TokenValidator {

    /**
     * Accepts every token and never throws.
     */
    override fun validate(tokens: TokenRestEntity) {
    }
}
