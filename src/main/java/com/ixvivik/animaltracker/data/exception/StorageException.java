package com.ixvivik.animaltracker.data.exception;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;

/**
 * Application exception returned when data could not be read from or written to the device.
 */
public class StorageException extends BaseCheckedException {

    /**
     * Every storage failure carries this one code, and only the cause tells them apart.
     */
    private static final int ERROR_BASE = 7000;

    public StorageException(final Exception cause) {
        super(ERROR_BASE, cause);
    }
}
