package com.ixvivik.animaltracker.domain.exceptions;

/**
 * Raised by interactors when their input does not allow a result.
 */
public class DomainException extends BaseCheckedException {

    /**
     * Every domain error shares the single code 3000, the range that follows CACHE_ERROR.
     */
    private static final int ERROR_BASE = 3000;

    public DomainException(final String message) {
        super(ERROR_BASE, message);
    }
}
