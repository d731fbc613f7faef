package com.ixvivik.animaltracker.domain.exceptions;

/**
 * Checked base exception of the app. Every failure an interactor reports through onError carries
 * a numeric error code; the codes are grouped in ranges of 1000 (see {@link ErrorBaseCodes}).
 */
public class BaseCheckedException extends Exception {

    /**
     * Fixed at construction; there is no setter.
     */
    private final int errorCode;

    public BaseCheckedException(final int errorCode, final String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * The message then comes from the cause's toString, as the Exception(Throwable) constructor
     * provides.
     */
    public BaseCheckedException(final int errorCode, final Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
