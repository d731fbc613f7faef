package com.ixvivik.animaltracker.data.exception;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;

/**
 * Application exception returned when the server answered with a 5xx status.
 */
public class ServerErrorException extends BaseCheckedException {

    /**
     * Base of the application codes for server failures, kept apart from the 4000 range of
     * BadRequestException.
     */
    public static final int ERROR_BASE = 5000;

    public ServerErrorException(final int errorCode, final String message) {
        super(errorCode, message);
    }
}
