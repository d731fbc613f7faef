package com.ixvivik.animaltracker.domain.executor;

/**
 * Runs work off the main thread; interactors and caches hand their work to it.
 */
public interface Executor {
    /**
     * Returns nothing, so any result must come back through a callback.
     */
    void execute(Runnable runnable);
}
