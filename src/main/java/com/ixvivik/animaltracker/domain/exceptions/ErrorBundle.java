package com.ixvivik.animaltracker.domain.exceptions;

/**
 * Wraps the cause of an error that is reported to a callback.
 */
public interface ErrorBundle {
    /**
     * May return null, as the no-argument DefaultErrorBundle shows.
     */
    Exception getException();
}
