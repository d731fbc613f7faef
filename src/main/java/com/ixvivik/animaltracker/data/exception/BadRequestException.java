package com.ixvivik.animaltracker.data.exception;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;

/**
 * Application exception returned when the server rejected a request (4xx other than 401). The
 * HTTP status code is kept so callers can tell e.g. a 404 apart.
 */
public class BadRequestException extends BaseCheckedException {

    /**
     * Start of this exception's application error codes. The HTTP status travels separately in
     * httpErrorCode.
     */
    public static final int ERROR_BASE = 4000;

    private final int httpErrorCode;

    public BadRequestException(final int httpErrorCode, final int errorCode, final String message) {
        super(errorCode, message);
        this.httpErrorCode = httpErrorCode;
    }

    public int getHttpErrorCode() {
        return httpErrorCode;
    }
}
