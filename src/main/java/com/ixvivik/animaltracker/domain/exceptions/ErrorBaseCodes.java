package com.ixvivik.animaltracker.domain.exceptions;

/**
 * Base codes of the error code ranges; each range spans 1000 codes starting at its base.
 */
public enum ErrorBaseCodes {
    /**
     * NETWORK covers 1000 to 1999 and CACHE_ERROR 2000 to 2999. DomainException uses 3000.
     */
    NETWORK(1000),
    CACHE_ERROR(2000);

    private final int errorBaseCode;

    ErrorBaseCodes(final int errorBaseCode) {
        this.errorBaseCode = errorBaseCode;
    }

    public int getErrorBaseCode() {
        return errorBaseCode;
    }
}
