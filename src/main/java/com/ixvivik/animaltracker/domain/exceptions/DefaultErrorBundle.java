package com.ixvivik.animaltracker.domain.exceptions;

/**
 * Default {@link ErrorBundle}; the exception is null when the error has no cause to report.
 */
public class DefaultErrorBundle implements ErrorBundle {

    private final Exception exception;

    /**
     * The bundle then has no cause, so getException returns null and callers must check for it.
     */
    public DefaultErrorBundle() {
        this(null);
    }

    public DefaultErrorBundle(final Exception exception) {
        this.exception = exception;
    }

    @Override
    public Exception getException() {
        return exception;
    }
}
