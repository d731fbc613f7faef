package com.ixvivik.animaltracker.data.exception;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.ErrorBaseCodes;

/**
 * Application exception returned on (offline) cache errors
 */
public class NotCachedException extends BaseCheckedException {
    /**
     * Constructor of the class.
     */
    public NotCachedException() {
        // Always uses the cache error code, so callers can tell a missing offline entry apart from
        // other failures.
        super(ErrorBaseCodes.CACHE_ERROR.getErrorBaseCode(), "not in offline cache scope");
    }
}
