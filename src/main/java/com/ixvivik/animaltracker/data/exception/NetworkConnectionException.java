package com.ixvivik.animaltracker.data.exception;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.ErrorBaseCodes;

/**
 * Application exception returned when a request could not reach the server or its answer could
 * not be read.
 */
public class NetworkConnectionException extends BaseCheckedException {

    /**
     * Codes are offsets from the shared NETWORK base, so they stay inside that range.
     */
    public static final int ERROR_URL = ErrorBaseCodes.NETWORK.getErrorBaseCode() + 1;
    public static final int ERROR_NO_INTERNET = ErrorBaseCodes.NETWORK.getErrorBaseCode() + 3;

    /**
     * A failure without a more specific code counts as missing connectivity.
     */
    public NetworkConnectionException(final Throwable cause) {
        super(ERROR_NO_INTERNET, cause);
    }

    public NetworkConnectionException(final int errorCode, final Throwable cause) {
        super(errorCode, cause);
    }

    public NetworkConnectionException(final int errorCode, final String message) {
        super(errorCode, message);
    }
}
