package com.ixvivik.animaltracker.domain.interactors.base;

/**
 * A use case. execute returns at once; the result arrives later through the interactor's
 * callback on the main thread.
 */
public interface Interactor<P> {
    /**
     * Returns before the work runs; results and failures arrive through the callback, not as a
     * return value.
     */
    void execute(P params);
}
