package com.ixvivik.animaltracker.domain.executor;

/**
 * Runs code on the main (UI) thread; interactors post their callback calls through it.
 */
public interface MainThread {
    /**
     * Returns nothing, so the caller gets no signal once the runnable has run.
     */
    void post(Runnable runnable);
}
