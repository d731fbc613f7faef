package com.ixvivik.animaltracker.data.exception;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;

/**
 * Application exception returned when the user is not (or no longer) allowed to access a resource.
 */
public class UnauthorizedException extends BaseCheckedException {

    public static final int ERROR_BASE = 6000;
    /**
     * One past the base, 6001.
     */
    public static final int ERROR_INVALID_ROLES = ERROR_BASE + 1;

    public UnauthorizedException(final int errorCode, final String message) {
        super(errorCode, message);
    }
}
